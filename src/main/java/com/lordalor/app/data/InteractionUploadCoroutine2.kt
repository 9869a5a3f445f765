/*
 * Fetches one interaction's media by key, saves it on the IO dispatcher, and passes any failure to
 * the sync error handler.
 */
package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun uploadInteractionMedia(
    key: String,
    row: SyncService.InteractionRow,
    kind: Int,
    store: CryptoKeys,
) {
    try {
        try {
            val bytes = SyncService.downloadPhotoFile(key)
            withContext(Dispatchers.IO) { CategoryRefresher.saveDownloadedMedia(kind, bytes, store, row, key) }
        } catch (err: Exception) {
            CategoryRefresher.handleSyncError(err, key, row.createdAt)
        }
    } finally {
        // Runs whether saving succeeded or failed, so the key never stays in downloadingPaths
        // after this call.
        CategoryRefresher.downloadingPaths.remove(key)
    }
}
