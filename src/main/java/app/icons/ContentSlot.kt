/*
 * Lays out content.c with scope z.t_2.a, after setting up a measure policy from z.i_2.g(14f) and
 * d0.b_2.t, the composer's local map and a modifier. kind 0 and every other kind run identical
 * steps.
 */
package app.icons

class ContentSlot(
    @JvmField val content: V4.f_2,
    @JvmField val kind: Int
) : V4.e_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val currentKind = kind
        val composer = composerArg as R.q_2
        val changed = changedArg as Int
        // Both branches run the same code, so the value of kind does not change the result.
        when (currentKind) {
            0 -> {
                // changed 2 gives (2 and 3) == 2, so composer.B() decides whether only P() runs.
                // changed 0 or 1 always runs the body.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // The policy, the hash, the local map and the modifier are all read before
                    // Z().
                    val measurePolicy: z.s_2 = z.r_2.a(z.i_2.g(14f), d0.b_2.t, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap: R.j0_2 = composer.m()
                    val modifier: d0.q_2 = d0.a_2.c(composer, d0.n_2.a)
                    val factory: C0.i_2 = C0.j.b
                    composer.Z()
                    // Exactly one of l(factory) and i0() runs. The three S calls and the
                    // conditional q3.a_2.j come after this choice and before content.c.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, C0.j.f, measurePolicy)
                    R.e_2.S(composer, C0.j.e, localMap)
                    val setHash: C0.h_2 = C0.j.g
                    // q3.a_2.j runs when composer.O is true or when K() differs from the hash read
                    // before Z().
                    if (composer.O || composer.K() != compositeKeyHash) {
                        q3.a_2.j(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    R.e_2.S(composer, C0.j.d, modifier)
                    val scope = z.t_2.a
                    content.c(scope, composer, 6)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                // Same sequence and checks as the kind 0 branch.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val measurePolicy: z.s_2 = z.r_2.a(z.i_2.g(14f), d0.b_2.t, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap: R.j0_2 = composer.m()
                    val modifier: d0.q_2 = d0.a_2.c(composer, d0.n_2.a)
                    val factory: C0.i_2 = C0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, C0.j.f, measurePolicy)
                    R.e_2.S(composer, C0.j.e, localMap)
                    val setHash: C0.h_2 = C0.j.g
                    if (composer.O || composer.K() != compositeKeyHash) {
                        q3.a_2.j(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    R.e_2.S(composer, C0.j.d, modifier)
                    val scope = z.t_2.a
                    content.c(scope, composer, 6)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
