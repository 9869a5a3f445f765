/*
 * Serializes an anniversary row into a JSON string and hands it to SyncService's queued write as a
 * POST to the anniversaries path.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

private suspend fun anniversaryUploadCoroutine(row: SyncService.AnniversaryRow) {
    SyncService.instance.queuedWrite(
        path = "anniversaries",
        method = "POST",
        body = APIClient.json.encodeToString(JsonElement.serializer(), APIClient.json.encodeToJsonElement(SyncService.AnniversaryRow.serializer(), row),),
        null,
    )
}
