/*
 * Queues a PATCH to schedules/ plus the row's id, with no key. The body is the row encoded as JSON
 * text through ApiClient.json.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

private suspend fun schedulePatchCoroutine(row: SyncService.ScheduleRow) {
    val path = "schedules/${row.id}"
    val cacheStore = ApiClient.json
    val body = cacheStore.encodeToString(
        JsonElement.serializer(),
        cacheStore.encodeToJsonElement(SyncService.ScheduleRow.serializer(), row),
    )
    SyncService.queuedWrite(method = "PATCH", path = path, body = body, key = null)
}
