// Stand-in for androidx.compose.ui.layout.LayoutCoordinates: b0(offset) = localToRoot(offset), Offsets packed as in
// androidx.compose.ui.geometry.Offset (x bits high, y bits low).
package A0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

interface r_2 : LayoutCoordinates {
    fun b0(offset: Long): Long {
        val p = localToRoot(Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt())))
        return (p.x.toRawBits().toLong() shl 32) or (p.y.toRawBits().toLong() and 0xffffffffL)
    }
}
