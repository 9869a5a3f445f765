/*
 * Runs ClearCacheCoroutine(2, null) in the g5.H_2.b context and suspends until it finishes, then
 * resets the enabled state to null and plays a vibration tick; the three-argument constructor
 * ignores its last argument.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ResetSettingsCoroutine(
    private val context: Context,
    private val enabledState: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    constructor(context: Context, enabledState: MutableState<Boolean?>, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(context, enabledState)

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(g5.H_2.b, ClearCacheCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        enabledState.value = null
        FeedbackApi.vibrateTick(context)
    }
}
