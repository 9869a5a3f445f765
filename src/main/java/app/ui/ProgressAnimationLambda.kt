/*
 * Suspends the caller while the Animatable animates to 1.0 with a spec built through d_2 calls,
 * and returns when that animation ends.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import t.A_2
import t.d_2

class ProgressAnimationLambda(val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(1.0f, d_2.n(d_2.q(2400, 0, A_2.c, 2), 2, 4))
    }
}
