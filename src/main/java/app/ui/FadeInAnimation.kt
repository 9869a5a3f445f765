/*
 * Suspends while progress animates to 1 over 700 ms with a decelerating easing, then sets
 * finished. If animateTo is cancelled partway, it throws and finished stays unchanged.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/** Animates [progress] to 1 and then marks the animation as finished. */
suspend fun runFadeIn(
    progress: Animatable<Float, AnimationVector1D>,
    finished: MutableState<Boolean>,
) {
    progress.animateTo(
        1f,
        animationSpec = tween(
            durationMillis = 700,
            easing = LinearOutSlowInEasing,
        ),
    )
    finished.value = true
}
