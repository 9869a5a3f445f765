package app.ui

import androidx.compose.animation.core.withInfiniteAnimationFrameMillis
import kotlin.jvm.internal.Ref

/**
 * 循环协程：反复挂起执行 [ProgressThrottle]，不会自行结束。
 */
class RetryLoopCoroutine(val state: R.c0_2) {
    suspend fun run() {
        // The holder is created once, so every ProgressThrottle receives the same one. The loop ends only
        // by an exception or cancellation.
        val holder = Ref.LongRef()
        while (true) {
            withInfiniteAnimationFrameMillis(ProgressThrottle(holder, state, 2))
        }
    }
}
