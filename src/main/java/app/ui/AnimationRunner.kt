/*
 * Animates the value to 1 over 1100 ms with the given easing, then calls onFinished after
 * animateTo returns.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun runAnimation(animatable: Animatable<Float, AnimationVector1D>, onFinished: () -> Unit) {
    animatable.animateTo(1f, tween(durationMillis = 1100, easing = t.A_2.b))
    onFinished()
}
