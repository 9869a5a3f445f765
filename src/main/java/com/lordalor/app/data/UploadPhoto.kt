/*
 * Uploads a photo's bytes through SyncService.uploadMedia, then queues a POST of its row to
 * photos.
 */
package com.lordalor.app.data

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

class UploadPhoto(
    private val mode: Int,
    private val fileName: String,
    private val data: ByteArray,
    private val row: SyncService.PhotoRow
) {
    suspend operator fun invoke() {
        // Stop once the generation captured at creation is no longer current
        if (mode != CategoryRefresher.generation) return
        SyncService.uploadMedia(fileName, data)
        // This is checked again after the suspending upload; if the generation changed in the
        // meantime, the file stays uploaded but no row is queued.
        if (mode != CategoryRefresher.generation) return
        SyncService.queuedWrite(
            "photos",
            "POST",
            APIClient.json.decodeFromString<JsonElement>(APIClient.json.encodeToString(row)),
            null
        )
    }
}
