/*
 * Queues a PATCH of couple/profile that carries only the nickname, through
 * SyncService.queuedWrite.
 */
package com.lordalor.app.data

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

class PatchNickname(
    private val userId: String,
    private val nickname: String
) {
    suspend operator fun invoke() {
        CategoryRefresher
        // NicknamePatch is round-tripped through APIClient.json to get a JsonElement body, and the
        // last argument, "couple/profile#nickname", differs from the one the gender write passes.
        SyncService.queuedWrite(
            "couple/profile",
            "PATCH",
            APIClient.json.decodeFromString<JsonElement>(APIClient.json.encodeToString(SyncService.NicknamePatch(nickname))),
            "couple/profile#nickname"
        )
    }
}
