/*
 * Encodes an AlarmWriteBody to a JSON string and queues it through SyncService.queuedWrite as a
 * POST to alarms, with no explicit key.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

internal class PostAlarmsLambda(private val payload: SyncService.AlarmWriteBody) : suspend () -> Unit {

    override suspend fun invoke() {
        val bodyJson = APIClient.json.encodeToString(JsonElement.serializer(), APIClient.json.encodeToJsonElement(SyncService.AlarmWriteBody.serializer(), payload))
        SyncService.queuedWrite(
            "alarms",
            "POST",
            bodyJson,
            null
        )
    }
}
