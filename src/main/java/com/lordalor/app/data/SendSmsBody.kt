package com.lordalor.app.data

import kotlinx.serialization.Serializable

/**
 * The captcha fields default to null, so they are optional when a request has no challenge.
 */
@Serializable
data class SendSmsBody(
    val phone: String,
    val scene: String,
    val captchaId: String? = null,
    val captchaText: String? = null,
)
