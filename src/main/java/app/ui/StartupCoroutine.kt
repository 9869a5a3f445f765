/*
 * Passes every captcha-related state and the context, unchanged and in the same order, to
 * StartupTasks.fetchCaptcha. This function holds no logic of its own.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun StartupCoroutine(
    captchaState: CaptchaRequestState,
    loadingState: MutableState<Any?>,
    onFinishState: MutableState<Any?>,
    captchaLoadingState: MutableState<Any?>,
    captchaCurrentRequestIdState: MutableState<Any?>,
    captchaRequestIdState: MutableState<Any?>,
    inputValueState: MutableState<Any?>,
    offsetState: MutableState<Any?>,
    verificationResultState: MutableState<Any?>,
    captchaRegionState: MutableState<Any?>,
    context: Context
) {
    // Most of these arguments share the type MutableState<Any?>, so swapping two of them would
    // still compile. The order must match fetchCaptcha's parameters exactly.
    StartupTasks.fetchCaptcha(
        captchaState, loadingState, onFinishState, captchaLoadingState,
        captchaCurrentRequestIdState, captchaRequestIdState,
        inputValueState, offsetState, verificationResultState, captchaRegionState,
        context
    )
}
