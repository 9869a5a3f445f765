/*
 * When enabled, suspends through two animations in turn: the first animatable to 1 over 1500 ms,
 * then the second to 2 over 6400 ms. It sets visibleState to true only after both finish; when
 * disabled, it returns at once and changes nothing.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

private suspend fun PulseAnimation(
    enabled: Boolean,
    firstAnimatable: Animatable<Float, AnimationVector1D>,
    secondAnimatable: Animatable<Float, AnimationVector1D>,
    visibleState: MutableState<Boolean>,
) {
    if (!enabled) {
        return
    }
    firstAnimatable.animateTo(1.0f, tween<Float>(1500, 0, t.A_2.c))
    secondAnimatable.animateTo(2.0f, tween<Float>(6400, 0, t.A_2.c))
    visibleState.value = true
}
