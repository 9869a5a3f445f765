/*
 * Queues one schedule row as a POST to schedules.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

suspend fun uploadScheduleRow(row: SyncService.ScheduleRow) {
    // The row becomes a JsonElement, then JSON text, both using ApiClient.json's settings.
    SyncService.queuedWrite("schedules", "POST", ApiClient.json.encodeToString(JsonElement.serializer(), ApiClient.json.encodeToJsonElement(SyncService.ScheduleRow.serializer(), row)), null)
}
