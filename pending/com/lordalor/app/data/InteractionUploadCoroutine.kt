package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun interactionUploadCoroutine(
    key: String,
    interactionRow: SyncService.InteractionRow,
    kind: Int,
    client: CryptoKeys,
) {
    try {
        val bytes: ByteArray = SyncService.downloadPhotoFile(key)
        withContext(
            Dispatchers.IO,
            InteractionUploadJob(kind = kind, bytes = bytes, client = client, interactionRow = interactionRow, fileKey = key),
        )
    } catch (e: Exception) {
        // Any failure in the download or the upload goes to handleSyncError, with the key and the
        // row's creation time.
        CategoryRefresher.handleSyncError(e, key, interactionRow.createdAt)
    } finally {
        // This runs on success and on failure, so the key is always removed from downloadingPaths.
        CategoryRefresher.downloadingPaths.remove(key)
    }
}
