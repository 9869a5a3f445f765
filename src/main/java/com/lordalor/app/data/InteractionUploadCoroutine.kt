/*
 * Downloads the photo bytes for the key, then runs an InteractionUploadJob built from them on the
 * IO dispatcher. Any Exception goes to CategoryRefresher.handleSyncError with the key and the
 * row's createdAt. The finally block removes the key from downloadingPaths on success and on
 * failure alike.
 */
package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun interactionUploadCoroutine(
    key: String,
    interactionRow: SyncService.InteractionRow,
    kind: Int,
    client: CryptoKeys,
) {
    try {
        val bytes: ByteArray = SyncService.downloadPhotoFile(key)
        withContext(
            Dispatchers.IO,
            InteractionUploadJob(kind, bytes, client, interactionRow, key, null) as suspend CoroutineScope.() -> Unit,
        )
    } catch (e: Exception) {
        CategoryRefresher.handleSyncError(e, key, interactionRow.createdAt)
    } finally {
        CategoryRefresher.downloadingPaths.remove(key)
    }
}
