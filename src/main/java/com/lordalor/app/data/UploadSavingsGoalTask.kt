/*
 * Queues a POST to savings-goals. The row is encoded through a JsonElement into a string with the
 * ApiClient.json settings.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

suspend fun uploadSavingsGoalTask(goalRow: SyncService.SavingsGoalRow) {
    SyncService.instance.queuedWrite("savings-goals", "POST", ApiClient.json.encodeToString(JsonElement.serializer(), ApiClient.json.encodeToJsonElement(SyncService.SavingsGoalRow.serializer(), goalRow)), null)
}
