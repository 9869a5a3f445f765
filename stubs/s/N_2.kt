// Stand-in for androidx.compose.animation.Scale(scale, transformOrigin, animationSpec).
package s

import androidx.compose.animation.core.FiniteAnimationSpec

class N_2(@JvmField val scale: Float, @JvmField val transformOrigin: Long, @JvmField val animationSpec: FiniteAnimationSpec<Float>)
