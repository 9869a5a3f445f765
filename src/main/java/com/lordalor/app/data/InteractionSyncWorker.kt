/*
 * Handles one interaction sync item. It downloads the file for key, then runs
 * SyncInteractionCoroutine with that data on the IO dispatcher. Any Exception goes to
 * CategoryRefresher.handleSyncError along with the key and the row's createdAt.
 */
package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InteractionSyncWorker(
    private val key: String,
    private val row: SyncService.InteractionRow,
    private val type: Int,
    private val callback: CryptoKeys,
) {
    suspend fun run() {
        try {
            val enc = SyncService.downloadPhotoFile(key)
            withContext(Dispatchers.IO) {
                SyncInteractionCoroutine(type, enc, callback, row, key, null).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
            CategoryRefresher.handleSyncError(e, key, row.createdAt)
        } finally {
            // This runs after success, failure or cancellation alike, so the key never stays
            // listed in downloadingPaths.
            CategoryRefresher.downloadingPaths.remove(key)
        }
    }
}
