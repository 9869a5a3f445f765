/*
 * Serializable user record in which only id is required; phone, nickname and avatar default to
 * null when absent.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class AuthUserDTO(
    val id: String,
    val phone: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
)
