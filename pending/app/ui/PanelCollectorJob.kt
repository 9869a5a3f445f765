/*
 * Hands every horizontal drag on the pointer input to a PanelResizeDrag built from the
 * constructor's states and float values, as a suspend block for a pointer input modifier.
 */
package app.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private class PanelCollectorJob(
    private val label: MutableFloatState,
    private val scope: MutableState<Float>,
    private val scrollState: Float,
    private val visibleState: Float,
    private val minWidth: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
    // Suspends for as long as the block runs, and the single PanelResizeDrag built here keeps the
    // same captured values until the block is started again.
    pointerScope.detectHorizontalDragGestures(
        onHorizontalDrag = PanelResizeDrag(label, scope, scrollState, visibleState, minWidth)
    )
    }
}
