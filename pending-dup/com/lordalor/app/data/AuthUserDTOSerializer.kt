/*
 * Decodes a user record from JSON: the "id" key fills userId, and phone, nickname and avatar fall
 * back to null when absent.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthUserDTO(
    @SerialName("id") val userId: String,
    val phone: String? = null,
    val nickname: String? = null,
    val avatar: String? = null
)
