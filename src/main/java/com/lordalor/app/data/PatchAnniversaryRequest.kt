/*
 * Queues a PATCH that writes a whole anniversary row to its anniversaries/{id} path.
 */
package com.lordalor.app.data

import com.lordalor.app.data.SyncService.AnniversaryRow
import kotlinx.serialization.json.JsonElement

/**
 * 把纪念日行转成 JsonElement，以 PATCH 写入 anniversaries/{id}。
 */
suspend fun SyncService.patchAnniversary(row: AnniversaryRow) {
    // Every serialized field of the row becomes the patch body; the string round trip yields the
    // JsonElement that queuedWrite receives.
    queuedWrite(
        "anniversaries/${row.id}",
        "PATCH",
        APIClient.json.decodeFromString(JsonElement.serializer(), APIClient.json.encodeToString(AnniversaryRow.serializer(), row)),
        null
    )
}
