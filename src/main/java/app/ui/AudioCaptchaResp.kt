/*
 * Serializable response holding an audio captcha id, its audio, instructions and duration.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class AudioCaptchaResp(
    val captchaId: String,
    val audio: String,
    val instructions: String,
    val durationMs: Int
)
