/*
 * Detects taps in this pointer input scope and passes each one to the handler that
 * photoTextTapHandler builds from state, target and mark.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.collectAndRunCoroutine(
    target: b0.q_2,
    mark: PhotoTextMark,
    state: R.Y_2<Any?>,
) {
    detectTapGestures(onTap = photoTextTapHandler(state, target, mark))
}
