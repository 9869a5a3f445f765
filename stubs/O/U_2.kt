// Stand-in for androidx.compose.material3.ColorScheme (minified O.U_2): the 36 colors packed, fields a..J in
// constructor order; real is the ColorScheme they make. of() reads a real scheme (R.q_2.k hands LocalColorScheme out so).
package O

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Unlike the library ColorScheme with its named Color properties, this stub keeps each color as
 * the Long of its Color.value, fields a to J in constructor order.
 */
class U_2(
    @JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long,
    @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long, @JvmField val i: Long, @JvmField val j: Long,
    @JvmField val k: Long, @JvmField val l: Long, @JvmField val m: Long, @JvmField val n: Long, @JvmField val o: Long,
    @JvmField val p: Long, @JvmField val q: Long, @JvmField val r: Long, @JvmField val s: Long, @JvmField val t: Long,
    @JvmField val u: Long, @JvmField val v: Long, @JvmField val w: Long, @JvmField val x: Long, @JvmField val y: Long,
    @JvmField val z: Long, @JvmField val A: Long, @JvmField val B: Long, @JvmField val C: Long, @JvmField val D: Long,
    @JvmField val E: Long, @JvmField val F: Long, @JvmField val G: Long, @JvmField val H: Long, @JvmField val I: Long,
    @JvmField val J: Long,
) {
    private var source: ColorScheme? = null

    /**
     * For a scheme made by of(), real is that same object; otherwise it is built once from the
     * fields.
     */
    val real: ColorScheme by lazy {
        fun c(v: Long) = Color(v.toULong())
        source ?: ColorScheme(primary = c(a), onPrimary = c(b), primaryContainer = c(this.c), onPrimaryContainer = c(d),
            inversePrimary = c(e), secondary = c(f), onSecondary = c(g), secondaryContainer = c(h), onSecondaryContainer = c(i),
            tertiary = c(j), onTertiary = c(k), tertiaryContainer = c(l), onTertiaryContainer = c(m), background = c(n),
            onBackground = c(o), surface = c(p), onSurface = c(q), surfaceVariant = c(r), onSurfaceVariant = c(s),
            surfaceTint = c(t), inverseSurface = c(u), inverseOnSurface = c(v), error = c(w), onError = c(x),
            errorContainer = c(y), onErrorContainer = c(z), outline = c(A), outlineVariant = c(B), scrim = c(C),
            surfaceBright = c(D), surfaceDim = c(E), surfaceContainer = c(F), surfaceContainerHigh = c(G),
            surfaceContainerHighest = c(H), surfaceContainerLow = c(I), surfaceContainerLowest = c(J))
    }

    companion object {
        @JvmStatic fun of(s: ColorScheme) = s.run {
            U_2(primary.l, onPrimary.l, primaryContainer.l, onPrimaryContainer.l, inversePrimary.l, secondary.l, onSecondary.l,
                secondaryContainer.l, onSecondaryContainer.l, tertiary.l, onTertiary.l, tertiaryContainer.l, onTertiaryContainer.l,
                background.l, onBackground.l, surface.l, onSurface.l, surfaceVariant.l, onSurfaceVariant.l, surfaceTint.l,
                inverseSurface.l, inverseOnSurface.l, error.l, onError.l, errorContainer.l, onErrorContainer.l, outline.l,
                outlineVariant.l, scrim.l, surfaceBright.l, surfaceDim.l, surfaceContainer.l, surfaceContainerHigh.l,
                surfaceContainerHighest.l, surfaceContainerLow.l, surfaceContainerLowest.l).also { it.source = s }
        }

        private val Color.l get() = value.toLong()
    }
}
