/*
 * Deletes the entry for the given key under "anniversaries" through SyncService.deleteChild.
 */
package com.lordalor.app.data

class FetchAnniversaries(
    private val key: String
) {
    suspend operator fun invoke() {
        SyncService.deleteChild("anniversaries", key)
    }
}
