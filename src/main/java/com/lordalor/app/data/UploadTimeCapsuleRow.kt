/*
 * Queues one time-capsule row as a POST to time-capsules.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

suspend fun uploadTimeCapsuleRow(row: SyncService.TimeCapsuleRow) {
    // Uses the same two-step encoding as schedule rows: row to JsonElement, then to JSON text.
    SyncService.queuedWrite("time-capsules", "POST", ApiClient.json.encodeToString(JsonElement.serializer(), ApiClient.json.encodeToJsonElement(SyncService.TimeCapsuleRow.serializer(), row)), null)
}
