/*
 * Downloads one interaction's photo and stores it via StoreRowAction on the IO dispatcher; any
 * exception is passed to the sync error handler.
 */
package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AttachmentDownloadContinuation(
    interactionId: String,
    row: SyncService.InteractionRow,
    index: Int,
    target: SyncConfig,
) {
    try {
        val data = SyncService.downloadPhotoFile(interactionId)
        withContext(Dispatchers.IO) {
            StoreRowAction(index, data, target, row, interactionId, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
        CategoryRefresher.handleSyncError(e, interactionId, row.createdAt)
    } finally {
        // Runs on success and failure alike, so a failed download does not leave the id marked as
        // downloading.
        CategoryRefresher.downloadingPaths.remove(interactionId)
    }
}
