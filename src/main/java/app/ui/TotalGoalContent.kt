/*
 * Renders a column with a small muted label and, below it, the budget amount as "¥" combined with
 * yuanText(budget). When the low two bits of p2 equal 2 and composer.B() is true, only
 * composer.P() runs.
 */
package app.ui

import app.icons.AppTheme
import com.lordalor.app.data.yuanText

class TotalGoalContent(val budget: Double) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as R.q_2
        if (((p2 as Int) and 3) == 2 && composer.B()) {
            composer.P()
        } else {
            val alignment = d0.b_2.v
            val measurePolicy = z.r_2.a(z.i_2.g(2), alignment, composer, 54)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = d0.a_2.c(composer, d0.n_2.a)
            val nodeFactory = C0.j.b
            // Create or reuse the layout node of the column
            composer.Z()
            if (composer.O) composer.l(nodeFactory) else composer.i0()
            R.e_2.S(composer, C0.j.f, measurePolicy)
            R.e_2.S(composer, C0.j.e, localMap)
            val setKeyHash = C0.j.g
            if (composer.O || composer.K() != keyHash) {
                // This runs only when composer.O is set or the stored key differs from keyHash.
                q3.a_2.j(keyHash, composer, keyHash, setKeyHash)
            }
            R.e_2.S(composer, C0.j.d, materialized)
            O.e3_2.b("总目标", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                AppTheme.createTextStyleDefaults(fontSize = D5.l_2.r(11), color = AppTheme.mutedTextColor()), composer, 6, 0, 65534)
            // The amount uses a weighted text style at the larger size, set apart from the label
            // above.
            O.e3_2.b(R.c_2.A("¥", yuanText(budget)), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                AppTheme.createWeightedTextStyle(D5.l_2.r(16), Q0.t_2.o, AppTheme.primaryTextColor()), composer, 0, 0, 65534)
            composer.p(true)
        }
        return Unit
    }
}
