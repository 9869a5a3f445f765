// Stand-in for androidx.compose.animation.core.AnimateAsStateKt (minified t.g_2): b = animateFloatAsState(target, spec,
// visibilityThreshold, label, finishedListener)$default.
package t

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object g_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(targetValue: Float, spec: AnimationSpec<Float>?, label: String?, composer: Composer, changed: Int, mask: Int): R.N0_2<Float> {
        val content: @Composable () -> androidx.compose.runtime.State<Float> = {
            animateFloatAsState(targetValue, if (mask and 2 != 0) spring() else spec!!,
                label = if (mask and 8 != 0) "FloatAnimation" else label!!)
        }
        return R.N0_2.wrap((content as (Composer, Int) -> androidx.compose.runtime.State<Float>)(composer, 1))
    }
}
