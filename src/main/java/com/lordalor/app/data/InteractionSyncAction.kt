/*
 * Uploads an interaction's media file, posts its row, then updates the local state kept for that
 * item.
 */
package com.lordalor.app.data

internal suspend fun interactionSyncAction(resourceId: Int, input: String, bytes: ByteArray, mimeType: String, body: SyncService.InteractionRow, item: Interaction) {
    // Stop if the sync session changed since this job was queued
    if (resourceId != SyncSession.generation) return
    SyncService.uploadFile(SyncService.mediaKind(input), input.substringAfterLast('/', input), bytes, mimeType)
    // Checked again because the upload suspends and the session may change meanwhile.
    if (resourceId != SyncSession.generation) return
    SyncService.postInteraction(body)
    // Reached only when both network calls return without throwing.
    AppStore.partnerMissed = AppStore.partnerMissed - item.id
    AppStore.markCallTimes(setOf(item.id))
    AppStore.photoPaths = AppStore.photoPaths - item.id
}
