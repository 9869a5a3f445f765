/*
 * Resets the Animatable to 0, then animates it linearly to 1 over 550 milliseconds with no start
 * delay, suspending until the animation ends or is cancelled.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun animateFloatCoroutine(value: Animatable<Float, AnimationVector1D>) {
    value.snapTo(0f)
    val targetValue = 1f
    val animationSpec: AnimationSpec<Float> = tween(550, 0, LinearEasing)
    value.animateTo(targetValue, animationSpec)
}
