// Stand-in for androidx.compose.material3.SurfaceKt (minified O.N2_2): a = Surface(modifier, shape, color, contentColor,
// tonalElevation, shadowElevation, border, content)$default with border dropped.
package O

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object N2_2 {
    /**
     * Unlike the library Surface, this stub never draws a border and ignores changed.
     */
    @JvmStatic fun a(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
                     shadowElevation: Float, content: Any, composer: Composer, changed: Int, default: Int) = v1_2.call(composer) {
        val c = if (default and 4 != 0) MaterialTheme.colorScheme.surface else Color(color.toULong())
        Surface(if (default and 1 != 0) Modifier else modifier!!, if (default and 2 != 0) RectangleShape else shape!!, c,
            if (default and 8 != 0) contentColorFor(c) else Color(contentColor.toULong()),
            if (default and 16 != 0) 0.dp else tonalElevation.dp, if (default and 32 != 0) 0.dp else shadowElevation.dp,
            content = v1_2.slot(content)!!)
    }
}
