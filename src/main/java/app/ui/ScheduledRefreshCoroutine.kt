/*
 * Loads a captcha by calling loadCaptcha with the request state, the nine states and the context,
 * then waits 150 ms and asks focusRequester for focus.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class ScheduledRefreshCoroutine(
    private val request: CaptchaRequestState,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val sixthState: MutableState<*>,
    private val seventhState: MutableState<*>,
    private val eighthState: MutableState<*>,
    private val ninthState: MutableState<*>,
    private val context: Context,
    private val focusRequester: FocusRequester,
) {
    suspend operator fun invoke() {
        loadCaptcha(
            request, firstState, secondState, thirdState, fourthState, fifthState,
            sixthState, seventhState, eighthState, ninthState, context
        )
        // The focus request waits until loadCaptcha has returned and 150 ms have passed.
        delay(150)
        // Any throwable from requestFocus is swallowed, such as the one thrown when the requester
        // is not attached to a node, so the refresh still finishes normally.
        try { focusRequester.requestFocus() } catch (_: Throwable) {}
    }
}
