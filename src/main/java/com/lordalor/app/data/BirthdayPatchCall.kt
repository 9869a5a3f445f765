/*
 * Queues a PATCH of the couple profile's birthday through the sync service.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonElement

/**
 * A null value is sent as an empty string, so the field is always present.
 */
suspend fun birthdayPatchCall(token: String, value: String?) {
    SyncService.queuedWrite("couple/profile", "PATCH", ApiClient.json.encodeToString(JsonElement.serializer(), ApiClient.json.encodeToJsonElement(SyncService.BirthdayPatch.serializer(), SyncService.BirthdayPatch(value ?: ""))), "couple/profile#birthday")
}
