// Stand-in for the merged PaddingKt / OffsetKt (minified foundation.layout.a_2); dp as floats.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic fun i(modifier: Modifier?, padding: PaddingValues?): d0.q_2 = d0.q_2.of(modifier!!.padding(padding!!))
    @JvmStatic fun j(modifier: Modifier?, all: Float): d0.q_2 = d0.q_2.of(modifier!!.padding(all.dp))
    @JvmStatic fun k(modifier: Modifier?, horizontal: Number, vertical: Number): d0.q_2 =
        d0.q_2.of(modifier!!.padding(horizontal.toFloat().dp, vertical.toFloat().dp))

    /** padding(horizontal, vertical)$default. */
    @JvmStatic fun l(modifier: Modifier?, horizontal: Number, vertical: Number, mask: Int): d0.q_2 = d0.q_2.of(modifier!!.padding(
        if (mask and 1 != 0) 0.dp else horizontal.toFloat().dp, if (mask and 2 != 0) 0.dp else vertical.toFloat().dp))

    /** padding(start, top, end, bottom)$default. */
    @JvmStatic fun n(modifier: Modifier?, start: Number, top: Number, end: Number, bottom: Number, mask: Int): d0.q_2 =
        d0.q_2.of(modifier!!.padding(if (mask and 1 != 0) 0.dp else start.toFloat().dp, if (mask and 2 != 0) 0.dp else top.toFloat().dp,
            if (mask and 4 != 0) 0.dp else end.toFloat().dp, if (mask and 8 != 0) 0.dp else bottom.toFloat().dp))

    /** offset(Density.() -> IntOffset). */
    @JvmStatic fun f(modifier: Modifier?, offset: Function1<*, *>): d0.q_2 {
        @Suppress("UNCHECKED_CAST") val block = offset as (Density) -> Any?
        return d0.q_2.of(modifier!!.offset { block(this) as IntOffset })
    }

    @JvmStatic fun g(modifier: Modifier?, x: Float, y: Float): d0.q_2 = d0.q_2.of(modifier!!.offset(x.dp, y.dp))
}
