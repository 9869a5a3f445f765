/*
 * Serializable auth response holding access and refresh tokens, expiry, user, and optional
 * new-user flag.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class AuthResult(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
    val user: AuthUserDTO,
    val isNewUser: Boolean? = null,
)
