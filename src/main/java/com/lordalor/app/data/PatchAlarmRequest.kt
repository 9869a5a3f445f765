/*
 * Queues a PATCH of one alarm to its alarms/{id} path through queuedWrite.
 */
package com.lordalor.app.data

import com.lordalor.app.data.SyncService.AlarmWriteBody
import kotlinx.serialization.json.JsonElement

/**
 * 把闹钟请求体转成 JsonElement，以 PATCH 写入 alarms/{id}。
 */
suspend fun SyncService.patchAlarm(body: AlarmWriteBody) {
    // The body is encoded to a JSON string and parsed back, so queuedWrite receives an untyped
    // JsonElement tree; the final argument is null.
    queuedWrite(
        "alarms/${body.id}",
        "PATCH",
        APIClient.json.decodeFromString(JsonElement.serializer(), APIClient.json.encodeToString(AlarmWriteBody.serializer(), body)),
        null
    )
}
