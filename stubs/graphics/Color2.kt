// Stand-in alias for androidx.compose.ui.graphics.Color as the code names it (graphics.Color2): a boxed
// Color on its packed value, alpha = Color.alpha, withAlpha = Color.copy(alpha).
package graphics

import androidx.compose.ui.graphics.Color

class Color2(packed: Long) {
    val color = Color(packed.toULong())

    companion object {
        @JvmStatic fun alpha(packed: Long): Float = Color(packed.toULong()).alpha

        @JvmStatic fun withAlpha(alpha: Float, packed: Long): Long = Color(packed.toULong()).copy(alpha = alpha).value.toLong()
    }
}
