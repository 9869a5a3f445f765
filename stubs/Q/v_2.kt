// Stand-in for androidx.compose.material3.tokens.TypographyTokens (minified Q.v_2, internal): the tokens as the public
// Typography() defaults carry them; letters follow the alphabetical token names.
package Q

import androidx.compose.material3.Typography
import L0.L

object v_2 {
    private val t = Typography()
    @JvmField val a = L(t.bodyLarge)
    @JvmField val b = L(t.bodyMedium)
    @JvmField val c = L(t.bodySmall)
    @JvmField val d = L(t.displayLarge)
    @JvmField val e = L(t.displayMedium)
    @JvmField val f = L(t.displaySmall)
    @JvmField val g = L(t.headlineLarge)
    @JvmField val h = L(t.headlineMedium)
    @JvmField val i = L(t.headlineSmall)
    @JvmField val j = L(t.labelLarge)
    @JvmField val k = L(t.labelMedium)
    @JvmField val l = L(t.labelSmall)
    @JvmField val m = L(t.titleLarge)
    @JvmField val n = L(t.titleMedium)
    @JvmField val o = L(t.titleSmall)
}
