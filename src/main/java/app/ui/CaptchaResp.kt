/*
 * Serializable response body holding a captcha id and its svg string.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaResp(
    val captchaId: String,
    val svg: String
)
