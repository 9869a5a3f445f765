// Stand-in for androidx.compose.ui.draw.DrawModifierKt (minified a_2): drawBehind (a), drawWithCache (b) and
// drawWithContent (c); each block receives its scope in the minified face (m0.d_2, h0.d_2, C0.H_2).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object a_2 {
    @JvmStatic fun a(modifier: Modifier?, block: Function1<*, *>): d0.q_2 =
        d0.q_2.of(modifier!!.drawBehind { (block as (Any?) -> Any?)(m0.d_2.of(this)) })

    @JvmStatic fun b(modifier: Modifier?, block: Function1<*, *>): d0.q_2 =
        d0.q_2.of(modifier!!.drawWithCache { (block as (Any?) -> Any?)(h0.d_2(this)) as DrawResult })

    @JvmStatic fun c(modifier: Modifier?, block: Function1<*, *>): d0.q_2 =
        d0.q_2.of(modifier!!.drawWithContent { (block as (Any?) -> Any?)(C0.H_2(this)) })
}
