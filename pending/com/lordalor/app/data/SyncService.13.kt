package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService {

    /**
     * Every property has a default, so a row missing any key still decodes. An explicit null,
     * though, fits only the nullable fields unless the Json instance coerces input values.
     * SerialName fixes the snake_case wire keys, so renaming a property leaves the mapping
     * unchanged.
     */
    @Serializable
    data class CoupleRow(
        val id: String = "",
        @SerialName("pairing_code") val pairingCode: String = "",
        @SerialName("pairing_code_created_at") val pairingCodeCreatedAt: String? = null,
        @SerialName("user1_id") val user1ID: String = "",
        @SerialName("user2_id") val user2ID: String? = null,
        @SerialName("together_date") val togetherDate: String = "",
        @SerialName("e2e_seed") val e2eSeed: String = "",
        @SerialName("member_owner") val memberOwnerID: String? = null,
        @SerialName("member_until") val memberUntil: String? = null,
        @SerialName("user1_avatar") val user1Avatar: String? = null,
        @SerialName("user2_avatar") val user2Avatar: String? = null,
        @SerialName("user1_nickname") val user1Nickname: String? = null,
        @SerialName("user2_nickname") val user2Nickname: String? = null,
        @SerialName("user1_gender") val user1Gender: String? = null,
        @SerialName("user2_gender") val user2Gender: String? = null,
        @SerialName("user1_birth_year") val user1BirthYear: Int? = null,
        @SerialName("user2_birth_year") val user2BirthYear: Int? = null,
        @SerialName("user1_birthday") val user1Birthday: String? = null,
        @SerialName("user2_birthday") val user2Birthday: String? = null,
        @SerialName("user1_hearts") val user1Hearts: Int = 0,
        @SerialName("user2_hearts") val user2Hearts: Int = 0
    )

}
