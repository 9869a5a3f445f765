// Stand-in for androidx.compose.ui.unit.Constraints' statics on the packed value: j = minWidth, d = hasBoundedWidth,
// h = maxWidth, g = maxHeight; constrain(c, size) = Constraints.constrain(IntSize), IntSize packed as in
// androidx.compose.ui.unit.IntSize (width high, height low).
package X0

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

object a_2 {
    @JvmStatic
    fun j(c: Long): Int = Constraints(c).minWidth

    @JvmStatic
    fun d(c: Long): Boolean = Constraints(c).hasBoundedWidth

    @JvmStatic
    fun h(c: Long): Int = Constraints(c).maxWidth

    @JvmStatic
    fun g(c: Long): Int = Constraints(c).maxHeight

    @JvmStatic
    fun constrain(c: Long, size: Long): Long {
        val r = Constraints(c).constrain(IntSize((size shr 32).toInt(), size.toInt()))
        return (r.width.toLong() shl 32) or (r.height.toLong() and 0xffffffffL)
    }
}
