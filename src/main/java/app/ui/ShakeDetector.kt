/*
 * Handles one press gesture. The press start time is stored in timer, and the loop tracks whether
 * the pointer strayed farther than threshold from where it went down. On release, a press that did
 * not move calls onMove when held under 0.4 s, and otherwise calls onShake with the held duration.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.shakeDetector(
    onMove: () -> Unit,
    onShake: (Double) -> Unit,
    threshold: Float,
    timer: MutableLongState,
    pressedState: MutableState<Boolean>,
    progress: MutableFloatState,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    timer.longValue = System.currentTimeMillis()
    pressedState.value = true
    progress.floatValue = 0f
    var moved = false

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // The loop ends without any callback if the original pointer disappears from the event.
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (change.pressed) {
            // Distance is measured from the initial press position
            val dx = change.position.x - down.position.x
            val dy = change.position.y - down.position.y
            val distance = kotlin.math.sqrt(dy * dy + dx * dx)
            // Once the threshold is crossed, moved stays true even if the finger comes back.
            if (distance > threshold) moved = true
            continue
        }

        val finishedAt = System.currentTimeMillis()
        // For example, 650 ms gives 0.65, which calls onShake(0.65); 300 ms gives 0.3, which calls
        // onMove.
        val seconds = (finishedAt - timer.longValue) / 1000.0
        val isShake = seconds >= 0.4
        pressedState.value = false
        if (!moved) {
            if (!isShake) onMove() else onShake(seconds)
        }
        break
    }
    // This resets the flag on the early-break path too, where the release branch never ran.
    pressedState.value = false
}
