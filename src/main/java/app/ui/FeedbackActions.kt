/*
 * Hands the feedback form's submit to the suspend submitRequest, passing on the form's own states.
 * submitFeedback hides the keyboard and then launches the send in the caller's scope.
 * SubmitRequest wraps the same call as a coroutine block. Both paths pass submitRequest the same
 * submitting, error, type, content, contact and submitted state objects that the form was built
 * from.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.lordalor.app.data.FeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The feedback form's submit: hides the keyboard and sends the form (see submitRequest). */
fun submitFeedback(keyboard: SoftwareKeyboardController?, scope: CoroutineScope, context: Context, submitting: MutableState<Boolean>,
                   error: MutableState<String?>, type: MutableState<FeedbackType>, content: MutableState<String>,
                   contact: MutableState<String>, submitted: MutableState<Boolean>) {
    // The keyboard controller may be null. The safe call then skips hiding, and the send still
    // launches.
    keyboard?.hide()
    // launch returns at once, so submitFeedback returns before the send finishes. Cancelling the
    // scope cancels the send.
    scope.launch { submitRequest(context, submitting, error, type, content, contact, submitted) }
}

fun vibrateClick(context: Context) = FeedbackApi.vibrateClick(context)

/** The form's send as the coroutine DispatchTask (mode 3) launches. */
class SubmitRequest(private val context: Context, private val submitting: MutableState<Boolean>, private val error: MutableState<String?>,
                    private val type: MutableState<FeedbackType>, private val content: MutableState<String>,
                    private val contact: MutableState<String>, private val submitted: MutableState<Boolean>, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitRequest(context, submitting, error, type, content, contact, submitted)
}
