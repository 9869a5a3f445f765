// Stand-in for androidx.compose.ui.graphics.LinearGradient (minified k0.I_2): a ShaderBrush handing on to the real
// gradient; the (start, end, colors) constructor is the Brush.linearGradient body.
package k0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush

class I_2 internal constructor(@JvmField val a: ShaderBrush) : ShaderBrush() {
    constructor(start: Long, end: Long, colors: List<*>) :
        this(Brush.linearGradient(w_2.list(colors), Offset(start), Offset(end)) as ShaderBrush)

    override fun createShader(size: Size) = a.createShader(size)
    override val intrinsicSize: Size get() = a.intrinsicSize
    override fun equals(other: Any?) = other is I_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()
}
