/*
 * Runs forever, calling ProgressThrottle on every animation frame with the progress state and one
 * LongRef shared by all frames; only cancellation ends it.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.withInfiniteAnimationFrameMillis
import kotlin.jvm.internal.Ref

class StatePollingCoroutine(
    private val progress: MutableFloatState,
) {
    suspend fun invoke(): Nothing {
        val lastFrame = Ref.LongRef()
        // 每一帧更新一次
        while (true) {
            withInfiniteAnimationFrameMillis(ProgressThrottle(lastFrame, progress, 1))
        }
    }
}
