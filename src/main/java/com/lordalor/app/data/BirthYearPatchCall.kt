/*
 * Queues a PATCH of the couple profile's birth year through the sync service.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

/**
 * A null value is sent as 0, so the patch always carries a number.
 */
suspend fun birthYearPatchCall(token: String, value: Int?) {
    SyncService.queuedWrite("couple/profile", "PATCH", ApiClient.json.encodeToString(JsonElement.serializer(), ApiClient.json.encodeToJsonElement(SyncService.BirthYearPatch.serializer(), SyncService.BirthYearPatch(value ?: 0))), "couple/profile#birthYear")
}
