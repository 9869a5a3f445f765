/*
 * Queues a POST to savings-records with the row encoded through a JsonElement into a string,
 * passing null as the last argument.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

suspend fun uploadSavingsRecordTask(recordRow: SyncService.SavingsRecordRow) {
    SyncService.instance.queuedWrite("savings-records", "POST", ApiClient.json.encodeToString(JsonElement.serializer(), ApiClient.json.encodeToJsonElement(SyncService.SavingsRecordRow.serializer(), recordRow)), null)
}
