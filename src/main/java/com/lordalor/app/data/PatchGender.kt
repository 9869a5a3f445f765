/*
 * Queues a PATCH of couple/profile that carries only the gender field, through
 * SyncService.queuedWrite.
 */
package com.lordalor.app.data

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

class PatchGender(
    private val userId: String,
    private val gender: String
) {
    suspend operator fun invoke() {
        // GenderPatch is encoded to text and parsed back into a JsonElement body, and
        // "couple/profile#gender" is passed as the last argument.
        SyncService.queuedWrite(
            "couple/profile",
            "PATCH",
            APIClient.json.decodeFromString<JsonElement>(APIClient.json.encodeToString(SyncService.GenderPatch(gender))),
            "couple/profile#gender"
        )
    }
}
