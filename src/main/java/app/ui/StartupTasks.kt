package app.ui

import android.content.Context
import android.util.Base64
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.ApiClient

/** The captcha's voice player: holds the playing MediaPlayer and its temp file (released before each new captcha). */
typealias CaptchaRequestState = AudioPlayerHolder

/**
 * Loads a new captcha (image SVG, or the audio one in voice mode) into the dialog states; the id goes to captchaId,
 * which the SMS send passes along with the typed text.
 */
suspend fun fetchCaptcha(player: CaptchaRequestState, loading: MutableState<*>, message: MutableState<*>, input: MutableState<*>,
                         playing: MutableState<*>, voiceMode: MutableState<*>, captchaId: MutableState<*>, svg: MutableState<*>,
                         voiceStatus: MutableState<*>, audio: MutableState<*>, context: Context) {
    @Suppress("UNCHECKED_CAST") fun MutableState<*>.set(v: Any?) { (this as MutableState<Any?>).value = v }
    player.release()
    playing.set(false)
    loading.set(true)
    message.set(null)
    input.set("")
    captchaId.set(null)
    svg.set(null)
    audio.set(null)
    voiceStatus.set(null)
    try {
        if (voiceMode.value == true) {
            val resp = ApiClient.json.decodeFromString(AudioCaptchaResp.serializer(), ApiClient.request("auth/captcha/audio").decodeToString())
            audio.set(Base64.decode(resp.audio, Base64.DEFAULT))
            voiceStatus.set(resp.instructions)
            captchaId.set(resp.captchaId)
        } else {
            val resp = ApiClient.json.decodeFromString(CaptchaResp.serializer(), ApiClient.request("auth/captcha").decodeToString())
            svg.set(resp.svg)
            captchaId.set(resp.captchaId)
        }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        message.set("验证码加载失败，请点击重试")
    } finally {
        loading.set(false)
    }
}

/** Start-up and sign-in helpers called from the login and share screens. */
object StartupTasks {
    @JvmStatic suspend fun fetchCaptcha(player: CaptchaRequestState, loading: MutableState<*>, message: MutableState<*>, input: MutableState<*>,
                                        playing: MutableState<*>, voiceMode: MutableState<*>, captchaId: MutableState<*>, svg: MutableState<*>,
                                        voiceStatus: MutableState<*>, audio: MutableState<*>, context: Context) =
        app.ui.fetchCaptcha(player, loading, message, input, playing, voiceMode, captchaId, svg, voiceStatus, audio, context)

    @JvmStatic fun processIntent(context: Context, activity: com.lordalor.app.MainActivity, intent: android.content.Intent?,
                                 launcher: androidx.activity.result.ActivityResultLauncher<in android.content.Intent>,
                                 pending: MutableState<in Boolean>, handled: MutableState<in Boolean>, onDone: () -> Any?) =
        AppScreensKt.launchBiometricAuth(context, activity, intent, launcher, pending, handled, onDone)

    @JvmStatic fun copyToClipboard(context: Context, label: String, text: String) = AppScreensKt.copyToClipboard(context, label, text)

    /** The AI message menu's two items (DialogContentLambda kind 0): copy, and answer again. */
    val firstItemText: @Composable () -> Unit = { Text("复制") }
    val firstItemIcon: @Composable () -> Unit = { Icon(Icons.Outlined.ContentCopy, null) }
    val secondItemText: @Composable () -> Unit = { Text("重新生成") }
    val secondItemIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Refresh, null) }
}
