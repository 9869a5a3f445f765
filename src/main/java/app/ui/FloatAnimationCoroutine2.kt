/*
 * Suspends until target has animated to 1.0 along a 1400 ms tween with no delay, using the easing
 * from t.A_2.b.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

/**
 * 将 Animatable 以 1400ms 的补间动画推进到 1.0 的挂起动画。
 */
class FloatAnimationCoroutine2(val target: Animatable<Float, *>) {
    suspend fun run() {
        val anim = target
        val floatTarget = 1.0f
        val tweenDuration = 1400
        val easing = t.A_2.b
        val spec = tween<Float>(durationMillis = tweenDuration, delayMillis = 0, easing = easing)
        anim.animateTo(floatTarget, spec)
    }
}
