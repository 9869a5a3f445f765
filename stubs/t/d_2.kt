// Stand-in for the merged animation-core facades AnimationSpecKt / InfiniteTransitionKt / AnimatableKt (minified t.d_2);
// the $default masks keep the real parameter positions; repeat modes arrive R8-unboxed (ordinal + 1).
package t

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object d_2 {
    @JvmStatic fun a(initialValue: Float) = c_2(Animatable(initialValue))

    /**
     * The mask is ignored, so the label is always passed as given rather than ever falling back to
     * its default.
     */
    @JvmStatic fun f(transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>,
                     label: String, composer: Composer, changed: Int, mask: Int): H_2 =
        H_2(call(composer) { transition.animateFloat(initialValue, targetValue, spec, label) })

    /**
     * Any repeatMode other than 2 gives Restart, and no initial start offset can be passed.
     */
    @JvmStatic fun <T> n(animation: DurationBasedAnimationSpec<T>, repeatMode: Int, mask: Int): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, if (mask and 2 != 0 || repeatMode != 2) RepeatMode.Restart else RepeatMode.Reverse)

    @JvmStatic fun o(label: String, composer: Composer, changed: Int): InfiniteTransition =
        call(composer) { rememberInfiniteTransition(label) }

    @JvmStatic fun <T> p(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> = spring(
        if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold)

    @JvmStatic fun q(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> = tween(
        if (mask and 1 != 0) 300 else durationMillis, if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0) FastOutSlowInEasing else easing!!)

    /**
     * The caller's changed value is dropped and the content always runs with 1.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> call(composer: Composer, content: @Composable () -> R): R = (content as (Composer, Int) -> R)(composer, 1)
}
