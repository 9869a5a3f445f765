/*
 * Queues one PATCH write to "interactions/<id>" for each id, all sharing the same JSON body built
 * from a WhisperArchivePatch holding the given state. An empty id list queues nothing.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

internal suspend fun patchInteractions(ids: List<String>, state: String) {
        ids.forEach { id ->
            SyncService.queuedWrite(
                "interactions/$id", "PATCH",
                APIClient.json.encodeToString(JsonElement.serializer(), APIClient.json.encodeToJsonElement(SyncService.WhisperArchivePatch.serializer(), SyncService.WhisperArchivePatch(state))), null,
            )
        }
    }
