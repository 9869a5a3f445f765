/*
 * Deletes the entry for the given key under "diaries" through SyncService.deleteChild.
 */
package com.lordalor.app.data

class FetchDiaries(
    private val key: String
) {
    suspend operator fun invoke() {
        SyncService.deleteChild("diaries", key)
    }
}
