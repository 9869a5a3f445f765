/*
 * A suspending call that fetches schedules, ignoring pageKey and scope, and turns any Throwable
 * into null.
 */
package com.lordalor.app.data

import g5.x_2

class FetchPagesLambda(private val pageKey: String) {
    suspend operator fun invoke(scope: x_2): List<*>? {
        return try {
            SyncService.fetchSchedules()
        } catch (e: Throwable) {
            null
        }
    }
}
