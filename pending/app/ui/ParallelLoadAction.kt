/*
 * Installs drag gesture detection on a pointer input scope, routing each drag phase to its own
 * callback object. All four callbacks share the draggedItem state.
 */
package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Wires the drag callbacks to the shared item and offset states.
private suspend fun PointerInputScope.handleDragGestures(
    draggedItem: MutableState<*>,
    listState: LazyListState,
    targetItem: MutableState<*>,
    dragOffset: MutableFloatState,
) {
    // Only the end callback also receives the target item, the drag offset and the list state.
    detectDragGestures(
        onDragStart = DragStartCallback(this, 6, draggedItem),
        onDragEnd = DragEndCallback(9, draggedItem, targetItem, dragOffset, listState),
        onDragCancel = DragCancelCallback(draggedItem, 24),
        onDrag = DragMoveCallback(this, 29, draggedItem),
    )
}
