// Stand-in for androidx.compose.ui.graphics.TransformOrigin (minified k0.b0_2): b = Center, packed as the value class is.
package k0

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.util.packFloats

object b0_2 {
    @JvmField val b: Long = TransformOrigin.Center.let { packFloats(it.pivotFractionX, it.pivotFractionY) }
}
