// Stand-in for androidx.compose.ui.graphics.RadialGradient (minified k0.P_2): a ShaderBrush handing on to the real one.
package k0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

class P_2 internal constructor(@JvmField val a: ShaderBrush) : ShaderBrush() {
    override fun createShader(size: Size) = a.createShader(size)
    override val intrinsicSize: Size get() = a.intrinsicSize
    override fun equals(other: Any?) = other is P_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()
}
