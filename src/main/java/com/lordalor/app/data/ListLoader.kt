/*
 * Loads time capsules through SyncService.fetchTimeCapsules and turns any failure into a null
 * result, except cancellation.
 */
package com.lordalor.app.data

import kotlin.coroutines.cancellation.CancellationException

class ListLoader(private val name: String) {
    suspend fun load(): List<*>? {
        return try {
            SyncService.fetchTimeCapsules()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of the cancellation being
            // reported as a failed load.
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
