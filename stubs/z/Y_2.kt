// Stand-in for androidx.compose.foundation.layout.PaddingValuesImpl (minified z.Y_2) = PaddingValues(start, top, end, bottom).
package z

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class Y_2 private constructor(private val p: PaddingValues) : X_2, PaddingValues by p {
    constructor(start: Float, top: Float, end: Float, bottom: Float) : this(PaddingValues(start.dp, top.dp, end.dp, bottom.dp))

    override fun equals(other: Any?) = other is Y_2 && p == other.p
    override fun hashCode() = p.hashCode()
    override fun toString() = p.toString()
}
