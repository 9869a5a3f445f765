/*
 * Never returns: on each frame it hands a new ProgressThrottle, sharing one long holder across
 * frames, to withFrameNanos.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.withFrameNanos

suspend fun retryLoop(floatState: MutableFloatState): Nothing {
    val objectRef = kotlin.jvm.internal.Ref.LongRef()
    while (true) {
        val progressThrottle = ProgressThrottle(objectRef, floatState, 0)
        withFrameNanos(progressThrottle)
    }
}
