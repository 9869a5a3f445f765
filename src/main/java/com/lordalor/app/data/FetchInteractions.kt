/*
 * Deletes the entry for the given key under "interactions" through SyncService.deleteChild.
 */
package com.lordalor.app.data

class FetchInteractions(
    private val key: String
) {
    suspend operator fun invoke() {
        SyncService.deleteChild("interactions", key)
    }
}
