/*
 * Fades the shared Animatable from 0 to 1 over 1300 ms with LinearOutSlowInEasing each time the
 * coroutine runs.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class FadeInCoroutine(
    private val uiState: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Snapping first restarts the fade from 0 even if a previous run left it at 1.
        uiState.snapTo(0f)
        uiState.animateTo(1f, tween(durationMillis = 1300, easing = LinearOutSlowInEasing))
    }
}
