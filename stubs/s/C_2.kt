// Stand-in for androidx.compose.animation.EnterExitTransitionKt: c(spec, mask) = fadeOut(spec).
package s

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeOut

object C_2 {
    /**
     * Ignores mask and always uses the given spec; a Kotlin defaults function would let mask bits
     * pick defaults.
     */
    @JvmStatic
    fun c(animationSpec: FiniteAnimationSpec<Float>, mask: Int): I_2 = I_2(fadeOut(animationSpec))
}
