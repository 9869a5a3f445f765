/*
 * Deletes the entry for the given key under "events" through SyncService.deleteChild.
 */
package com.lordalor.app.data

class FetchEvents(
    private val key: String
) {
    suspend operator fun invoke() {
        SyncService.deleteChild("events", key)
    }
}
