// Stand-in for the merged ui-graphics facades ColorKt / RectangleShapeKt / AndroidPath_androidKt (minified k0.Q_2).
package k0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb

object Q_2 {
    @JvmField val a: Shape = RectangleShape

    /** Color(Long) from an ARGB long. */
    @JvmStatic fun d(color: Long): Long = Color(color).value.toLong()

    @JvmStatic fun s(start: Long, stop: Long, fraction: Float): Long =
        lerp(w_2.real(start), w_2.real(stop), fraction).value.toLong()

    @JvmStatic fun i(): AndroidPath = AndroidPath(Path())

    @JvmStatic fun B(color: Long): Int = w_2.real(color).toArgb()

    /** The Path() result with its minified moveTo (g) and lineTo (f); a is the real Path. */
    class AndroidPath(@JvmField val a: Path) {
        fun g(x: Float, y: Float) = a.moveTo(x, y)
        fun f(x: Float, y: Float) = a.lineTo(x, y)
    }
}
