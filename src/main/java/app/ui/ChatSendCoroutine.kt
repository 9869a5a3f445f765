/*
 * Sends the trimmed input through the repository callback while loading is true, then calls
 * onComplete if the send succeeds. On failure it reads AuthSessionManager. A captcha error empties
 * the input and calls fetchCaptcha with the captcha-related states. A positive cooldown copies its
 * seconds into timestamp and duration and stores the current time in longValue.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AuthSessionManager

suspend fun chatSendCoroutine(
    repository: suspend (String, String) -> Boolean,
    sessionId: String,
    onComplete: () -> Unit,
    loading: MutableState<Boolean>,
    input: MutableState<String>,
    listState: CaptchaRequestState,
    model: MutableState<*>,
    target: MutableState<*>,
    condition: MutableState<*>,
    offset: MutableState<*>,
    border: MutableState<*>,
    color: MutableState<*>,
    style: MutableState<*>,
    flashColor: MutableState<*>,
    context: Context,
    timestamp: MutableIntState,
    duration: MutableIntState,
    longValue: MutableLongState,
) {
    loading.value = true
    AuthSessionManager.clearCaptchaState()
    val messageText = input.value.trim()

    // The input is left as it is here, and only the captcha branch below empties it.
    val sent = repository(sessionId, messageText)
    loading.value = false
    if (sent) {
        onComplete()
    } else {
        if (AuthSessionManager.captchaError.value) {
            input.value = ""
            fetchCaptcha(
                listState,
                model,
                target,
                input,
                condition,
                offset,
                border,
                color,
                style,
                flashColor,
                context,
            )
        }
        val state = AuthSessionManager.cooldownSeconds
        // Both counters start at the same value, for example 30 for a 30-second cooldown.
        // longValue holds the start time in epoch milliseconds.
        if (state.intValue > 0) {
            timestamp.intValue = state.intValue
            duration.intValue = state.intValue
            longValue.longValue = System.currentTimeMillis()
        }
    }
}
