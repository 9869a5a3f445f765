/*
 * Suspend lambda object that, when launched, hands its nine captured values to startSession and
 * ignores the coroutine scope it receives.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PreloadCoroutine(
    private val context: ArrayList<*>,
    private val store: l5.e_2,
    private val imagePickerLauncher: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val visible: MutableState<*>,
    private val progressState: MutableState<*>,
    private val currentUserId: MutableState<*>,
    private val previewState: MutableState<*>,
    private val errorState: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The argument order differs from the constructor: the seven states come first, then
        // context and store last.
        startSession(
            imagePickerLauncher, pendingState, visible, progressState, currentUserId, previewState, errorState,
            context, store
        )
    }
}
