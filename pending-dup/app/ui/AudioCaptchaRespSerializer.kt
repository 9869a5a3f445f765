/*
 * Serializable audio captcha response with an id, audio string, instructions and a millisecond
 * duration.
 */
package app.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.ui.AudioCaptchaResp")
data class AudioCaptchaResp(
    val captchaId: String,
    val audio: String,
    val instructions: String,
    val durationMs: Int,
)
