/*
 * Frame callback that writes the frame time, converted to seconds, into progressState. It writes
 * at most once per mode-dependent interval and records the time of the last write in a shared
 * LongRef.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref

class ProgressThrottle(lastTime: Ref.LongRef, progressState: MutableFloatState, mode: Int) : Function1<Long, Unit> {

    private val mode: Int = mode

    private val lastTime: Ref.LongRef = lastTime

    private val progressState: MutableFloatState = progressState

    override fun invoke(frameTime: Long) {
        // Minimum interval in milliseconds between two progress updates
        val gap = when (mode) {
            0 -> 100L
            1 -> 80L
            else -> 125L
        }
        // With mode 1, a last write at 1000 and a frame at 1070: 70 is below 80, so the frame is
        // skipped.
        if (frameTime - lastTime.element >= gap) {
            lastTime.element = frameTime
            progressState.floatValue = frameTime / 1000.0f
        }
    }

}
