// Stand-in alias for the -impl statics of androidx.compose.ui.geometry.Offset as the code names them
// (geometry.CanvasMath), on packed offsets: x / extractX = x, y / extractY = y, subtract = minus, box = the boxed Offset.
package geometry

import androidx.compose.ui.geometry.Offset

object CanvasMath {
    @JvmStatic fun x(offset: Long): Float = Offset(offset).x

    @JvmStatic fun y(offset: Long): Float = Offset(offset).y

    @JvmStatic fun extractX(offset: Long): Float = Offset(offset).x

    @JvmStatic fun extractY(offset: Long): Float = Offset(offset).y

    @JvmStatic fun subtract(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

    @JvmStatic fun box(offset: Long): Any = Offset(offset)
}
