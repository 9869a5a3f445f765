/*
 * Queues a PATCH of a complete couple event row to events/{id} through queuedWrite.
 */
package com.lordalor.app.data

import com.lordalor.app.data.SyncService.CoupleEventRow
import kotlinx.serialization.json.JsonElement

/**
 * 把事件行转成 JsonElement，以 PATCH 写入 events/{id}。
 */
suspend fun SyncService.patchCoupleEvent(row: CoupleEventRow) {
    // The row's serialized fields are re-parsed into a JsonElement before queueing; the final
    // argument is null.
    queuedWrite(
        "events/${row.id}",
        "PATCH",
        APIClient.json.decodeFromString(JsonElement.serializer(), APIClient.json.encodeToString(CoupleEventRow.serializer(), row)),
        null
    )
}
