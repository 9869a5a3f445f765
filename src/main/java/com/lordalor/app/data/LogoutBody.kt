/*
 * Serializable logout body: required refresh token, optional push token defaulting to null.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class LogoutBody(
    val refreshToken: String,
    val pushToken: String? = null,
)
