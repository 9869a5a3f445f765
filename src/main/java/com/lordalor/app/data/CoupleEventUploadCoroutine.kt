/*
 * Serializes a couple event row into a JSON string and hands it to SyncService's queued write as a
 * POST to the events path.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

private suspend fun coupleEventUploadCoroutine(row: SyncService.CoupleEventRow) {
    SyncService.instance.queuedWrite(
        path = "events",
        method = "POST",
        body = APIClient.json.encodeToString(JsonElement.serializer(), APIClient.json.encodeToJsonElement(SyncService.CoupleEventRow.serializer(), row),),
        null,
    )
}
