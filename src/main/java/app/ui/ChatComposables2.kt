/*
 * Acts as a three-argument function whose branch is fixed by kind. Each branch casts its arguments
 * to a composer and an Int of change flags, then emits content around the captured text. Kind 0
 * sets up a node, adds a hint string only while text is empty, and then invokes the passed content
 * lambda. Kind 1 sets up a row with an icon, a fixed label, a divider-colored element and the
 * text. Kind 2 and every other kind just pass text to O.e3_2.b.
 */
package app.ui

import app.icons.AppTheme
import app.icons.DesignTokens

// Composable slots that only capture a text; [kind] selects which slot runs.
class ChatComposables2(
    val text: String,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            val content = p1 as (Any?, Any?) -> Any?
            val composer = p2 as R.q_2
            val changedInt = p3 as Int
            // When the bits under mask 6 are clear, dirty gets 4 or 2 depending on
            // composer.h(content). For example, changedInt 0 becomes 4 if h returns true and 2
            // otherwise, while changedInt 6 stays 6.
            val dirty = if ((changedInt and 6) == 0) changedInt or (if (composer.h(content)) 4 else 2) else changedInt
            // Mask 0x13 keeps bits 1, 2 and 16. Only a result of 18, together with composer.B(),
            // takes the composer.P() path, so dirty 4 always emits the layout.
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.P()
            } else {
                val measurePolicy = z.n_2.e(d0.b_2.g, false)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val itemModifier = d0.a_2.c(composer, d0.n_2.a)
                val constructor = C0.j.b
                composer.Z()
                // composer.O chooses between l(constructor) and i0(), and the same flag also
                // forces the hash update below.
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, C0.j.f, measurePolicy)
                R.e_2.S(composer, C0.j.e, localMap)
                val setCompositeKeyHash = C0.j.g
                // The hash is written when composer.O is true or when K() no longer equals the
                // value read before Z().
                if (composer.O || composer.K() != compositeKeyHash) {
                    q3.a_2.j(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                R.e_2.S(composer, C0.j.d, itemModifier)
                // Placeholder is shown only while the input is empty.
                if (text.length == 0) {
                    // Both branches pass their own constant to composer.V and then share the
                    // single composer.p(false) that follows.
                    composer.V(-1707405967)
                    O.e3_2.b("跟小朝说点什么…", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTheme.textStyle(D5.l_2.q(14.5), null, AppTheme.hintColor(), 0L, 10), composer, 6, 0, 65534)
                } else {
                    composer.V(-1739703038)
                }
                composer.p(false)
                // Content receives only the dirty bits under 0xe; for example, dirty 18 passes 2.
                content.invoke(composer, dirty and 0xe)
                composer.p(true)
            }
            Unit
        }

        1 -> {
            val scope = p1 as s.r_2
            val composer = p2 as R.q_2
            // The flags are cast but never tested, so this branch emits its row without any
            // composer.B() check.
            p3 as Int
            val m = d0.n_2.a
            val d = androidx.compose.foundation.layout.c_2.e(m, 1.0f)
            // spacing feeds both the padding call and the c_2.g call inside borderModifier, so
            // changing it moves both.
            val spacing = 10.0f
            val padding = androidx.compose.foundation.layout.a_2.n(d, 0.0f, 0.0f, 0.0f, spacing, 7)
            val alignment = d0.b_2.r
            val rowPolicy = z.c0_2.b(z.i_2.g(6.0f), alignment, composer, 54)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val rowModifier = d0.a_2.c(composer, padding)
            val constructor = C0.j.b
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            R.e_2.S(composer, C0.j.f, rowPolicy)
            R.e_2.S(composer, C0.j.e, localMap)
            val setCompositeKeyHash = C0.j.g
            if (composer.O || composer.K() != compositeKeyHash) {
                q3.a_2.j(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            R.e_2.S(composer, C0.j.d, rowModifier)
            val iconRes = DesignTokens.getTokenM()
            val offsets = AppTheme.accentColor()
            O.m1_2.b(iconRes, null, androidx.compose.foundation.layout.c_2.o(m, 13.0f), offsets, composer, 432, 0)
            O.e3_2.b("记上了", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTheme.textStyle(D5.l_2.q(10.5), Q0.t_2.o, AppTheme.accentColor(), 0L, 8), composer, 6, 0, 65534)
            val borderModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.s(m, 1.0f), spacing), AppTheme.dividerColor(), k0.Q_2.a)
            z.n_2.a(borderModifier, composer, 0)
            val typo = AppTheme.textStyle(D5.l_2.q(10.5), null, AppTheme.textColor(), 0L, 10)
            O.e3_2.b(
                text,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                typo,
                composer,
                0,
                3072,
                57342
            )
            composer.p(true)
            Unit
        }

        2 -> {
            val itemModifier = p1 as z.t_2
            val composer = p2 as R.q_2
            val changedInt = p3 as Int
            // Mask 17 keeps bits 1 and 16. Flags 16 or 18 give 16 and allow the composer.P() path,
            // while flags 17 do not.
            if ((changedInt and 17) == 16 && composer.B()) {
                composer.P()
            } else {
                val d = androidx.compose.foundation.layout.c_2.e(d0.n_2.a, 1.0f)
                val deco = W0.i_2(3)
                val typo = AppTheme.textStyle(D5.l_2.r(14), null, AppTheme.textColor(), 0L, 10)
                O.e3_2.b(
                    text,
                    d,
                    0L,
                    0L,
                    null,
                    0L,
                    deco,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    typo,
                    composer,
                    48,
                    0,
                    65020
                )
            }
            Unit
        }

        else -> {
            val itemModifier = p1 as z.e0_2
            val composer = p2 as R.q_2
            val changedInt = p3 as Int
            if ((changedInt and 17) == 16 && composer.B()) {
                composer.P()
            } else {
                // No style is passed here, unlike the other branches, which build one from
                // AppTheme.textStyle.
                val typo = null
                O.e3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typo, composer, 0, 0, 131070)
            }
            Unit
        }
    }
}
