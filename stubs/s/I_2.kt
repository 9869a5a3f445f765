// Stand-in for androidx.compose.animation.ExitTransitionImpl (wraps the real ExitTransition r): I_2(TransitionData with
// a Scale) = scaleOut(spec, scale, transformOrigin) (TransformOrigin packed pivot x high, y low); a = plus.
package s

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.scaleOut
import androidx.compose.ui.graphics.TransformOrigin

class I_2(@JvmField val r: ExitTransition) {
    constructor(data: T_2) : this(data.scale!!.let {
        scaleOut(it.animationSpec, it.scale,
            TransformOrigin(Float.fromBits((it.transformOrigin ushr 32).toInt()), Float.fromBits(it.transformOrigin.toInt())))
    })

    fun a(other: I_2): I_2 = I_2(r + other.r)
}
