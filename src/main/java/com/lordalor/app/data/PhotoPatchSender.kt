/*
 * Queues a PATCH to photos/<row id> whose body is the whole photo row encoded as JSON with
 * ApiClient.json.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

class PhotoPatchSender(private val row: SyncService.PhotoRow) {
    suspend fun send() {
        val path = "photos/${row.id}"
        // The row is first built as a JsonElement and then printed to the JSON string that
        // queuedWrite receives as the request body.
        val json = ApiClient.json.encodeToJsonElement(SyncService.PhotoRow.serializer(), row)
        val jsonToRaw = ApiClient.json.encodeToString(JsonElement.serializer(), json)
        SyncService.queuedWrite(path, "PATCH", jsonToRaw, null)
    }
}
