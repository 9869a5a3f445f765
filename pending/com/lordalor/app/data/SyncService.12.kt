package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// SyncService —— 双人云端同步
class SyncService {

    @Serializable
    private data class ClaimKeyResult(val claimed: Boolean)

    @Serializable
    private data class BucketFieldsPatch(val title: String, val emoji: String)

    @Serializable
    private data class BirthdayPatch(val birthday: String)

    /**
     * Empty defaults let a row decode when a field is absent; SerialName maps the snake_case keys
     * to these properties.
     */
    @Serializable
    data class CheckinRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("user_id") val userID: String = "",
        val date: String = "",
    )

}
