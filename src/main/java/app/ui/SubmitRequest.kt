/*
 * Submits feedback from form states: it clears the old error, marks the form as submitting, sends
 * the trimmed type, content and contact, then vibrates and flags success. A failure writes an
 * error message, and submitting is cleared on every path.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.FeedbackSubmitter
import com.lordalor.app.data.FeedbackType
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** 提交反馈：调 [FeedbackSubmitter.submitFeedback]，用 finally 关提交态 */
suspend fun submitRequest(
    context: Context,
    submitting: MutableState<Boolean>,
    error: MutableState<String?>,
    type: MutableState<FeedbackType>,
    content: MutableState<String>,
    contact: MutableState<String>,
    submitted: MutableState<Boolean>,
) {
    submitting.value = true
    error.value = null
    try {
        val selectedType = type.value
        val trimmedContent = content.value.trim()
        val trimmedContact = contact.value.trim()
        // The continuation is passed to the submitter. If the block returns COROUTINE_SUSPENDED,
        // this waits until it is resumed, and a resume with an exception lands in the catch below.
        suspendCoroutineUninterceptedOrReturn<Any?> { FeedbackSubmitter.submitFeedback(selectedType, trimmedContent, trimmedContact, E4.O2_2.of(it)) }
        vibrateClick(context)
        submitted.value = true
    } catch (e: Exception) {
        error.value = e.message ?: "提交失败，请稍后再试"
    } finally {
        submitting.value = false
    }
}
