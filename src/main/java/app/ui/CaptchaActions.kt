/*
 * Runs the captcha card's actions: fetching a new captcha, playing its voice version and sending
 * the SMS code. loadCaptcha forwards to fetchCaptcha, either suspending or launched on a given
 * scope. playVoiceCaptcha writes the held audio bytes to a cache file and plays them through a
 * MediaPlayer kept on the CaptchaRequestState. sendSmsCode hands all of the card's states to
 * BindInviteAction. The card's MutableStates are shared by all three, and playback and loading
 * report back through them.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The captcha card's actions (CaptchaContent), under the names it calls them by.

/** Loads a new captcha into the card's states (see fetchCaptcha). */
suspend fun loadCaptcha(player: CaptchaRequestState, loading: MutableState<*>, message: MutableState<*>, input: MutableState<*>,
                        playing: MutableState<*>, voiceMode: MutableState<*>, captchaId: MutableState<*>, svg: MutableState<*>,
                        voiceStatus: MutableState<*>, audio: MutableState<*>, context: Context) =
    fetchCaptcha(player, loading, message, input, playing, voiceMode, captchaId, svg, voiceStatus, audio, context)

/**
 * Non-suspending form for click handlers: it starts the suspending overload on scope and returns
 * at once.
 */
fun loadCaptcha(scope: CoroutineScope, player: CaptchaRequestState, loading: MutableState<*>, message: MutableState<*>,
                input: MutableState<*>, playing: MutableState<*>, voiceMode: MutableState<*>, captchaId: MutableState<*>,
                svg: MutableState<*>, voiceStatus: MutableState<*>, audio: MutableState<*>, context: Context) {
    scope.launch { loadCaptcha(player, loading, message, input, playing, voiceMode, captchaId, svg, voiceStatus, audio, context) }
}

/** Plays the voice captcha (a WAV) from a temp file; the player and the file are the holder's until the next release. */
fun playVoiceCaptcha(player: CaptchaRequestState, context: Context, audio: MutableState<ByteArray?>, playing: MutableState<Boolean>,
                     message: MutableState<String?>) {
    val bytes = audio.value ?: return
    // Whatever the holder kept from an earlier play is released before the new file and player
    // replace it.
    player.release()
    try {
        val file = File.createTempFile("captcha", ".wav", context.cacheDir).apply { writeBytes(bytes) }
        player.file = file
        player.player = MediaPlayer().apply {
            setDataSource(file.absolutePath)
            setOnCompletionListener { playing.value = false }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; either way the playing flag clears.
            setOnErrorListener { _, _, _ -> playing.value = false; true }
            prepare()
            start()
        }
        playing.value = true
    } catch (e: Exception) {
        // Any failure in writing the file, preparing or starting releases the holder again, so no
        // half-built player or file is kept, and the user sees a retry message.
        player.release()
        playing.value = false
        message.value = "语音播放失败，请重试"
    }
}

/** The card's 发送短信验证码: BindInviteAction on the card's states (R wrappers, as CaptchaHost makes them). */
fun sendSmsCode(scope: CoroutineScope, captchaId: MutableState<String?>, verify: V4.f_2, onDone: () -> Unit, sending: MutableState<Boolean>,
                input: MutableState<String>, player: CaptchaRequestState, loading: MutableState<Boolean>, message: MutableState<String?>,
                playing: MutableState<Boolean>, voiceMode: MutableState<Boolean>, svg: MutableState<String?>,
                voiceStatus: MutableState<String?>, audio: MutableState<ByteArray?>, context: Context, attempts: MutableIntState,
                countdown: MutableIntState, lastSent: R.e0_2) {
    BindInviteAction(scope as? l5.e_2 ?: l5.e_2(scope), captchaId as R.Y_2<*>, verify, V4.a_2 { onDone() }, sending as R.Y_2<*>,
        input as R.Y_2<*>, player, loading as R.Y_2<*>, message as R.Y_2<*>, playing as R.Y_2<*>, voiceMode as R.Y_2<*>, svg as R.Y_2<*>,
        voiceStatus as R.Y_2<*>, audio as R.Y_2<*>, context, attempts as R.d0_2, countdown as R.d0_2, lastSent).a()
}
