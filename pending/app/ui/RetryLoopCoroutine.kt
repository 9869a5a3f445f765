package app.ui

import kotlin.jvm.internal.Ref

/**
 * 循环协程：反复挂起执行 [RetryStep]，不会自行结束。
 */
class RetryLoopCoroutine(val state: R.c0_2) {
    suspend fun run() {
        // The holder is created once, so every RetryStep receives the same one. The loop ends only
        // by an exception or cancellation.
        val holder = Ref.ObjectRef<Any?>()
        while (true) {
            R.e_2.Y(RetryStep(holder, state, 2))
        }
    }
}
