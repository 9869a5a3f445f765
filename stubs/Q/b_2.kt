// Stand-in for androidx.compose.material3.tokens.ColorDarkTokens (minified Q.b_2, internal): the tokens as the public
// darkColorScheme() defaults carry them, packed; letters follow the alphabetical token names.
package Q

import androidx.compose.material3.darkColorScheme

object b_2 {
    private val S = darkColorScheme()
    /**
     * Plain Long fields, where the library's tokens are Color, so Kotlin code gets a number;
     * toLong keeps the packed Color bits, so negative values are normal.
     */
    @JvmField val a = S.background.value.toLong()
    @JvmField val b = S.error.value.toLong()
    @JvmField val c = S.errorContainer.value.toLong()
    @JvmField val d = S.inverseOnSurface.value.toLong()
    @JvmField val e = S.inversePrimary.value.toLong()
    @JvmField val f = S.inverseSurface.value.toLong()
    @JvmField val g = S.onBackground.value.toLong()
    @JvmField val h = S.onError.value.toLong()
    @JvmField val i = S.onErrorContainer.value.toLong()
    @JvmField val j = S.onPrimary.value.toLong()
    @JvmField val k = S.onPrimaryContainer.value.toLong()
    @JvmField val l = S.onSecondary.value.toLong()
    @JvmField val m = S.onSecondaryContainer.value.toLong()
    @JvmField val n = S.onSurface.value.toLong()
    @JvmField val o = S.onSurfaceVariant.value.toLong()
    @JvmField val p = S.onTertiary.value.toLong()
    @JvmField val q = S.onTertiaryContainer.value.toLong()
    @JvmField val r = S.outline.value.toLong()
    @JvmField val s = S.outlineVariant.value.toLong()
    @JvmField val t = S.primary.value.toLong()
    @JvmField val u = S.primaryContainer.value.toLong()
    @JvmField val v = S.scrim.value.toLong()
    @JvmField val w = S.secondary.value.toLong()
    @JvmField val x = S.secondaryContainer.value.toLong()
    @JvmField val y = S.surface.value.toLong()
    @JvmField val z = S.surfaceBright.value.toLong()
    @JvmField val A = S.surfaceContainer.value.toLong()
    @JvmField val B = S.surfaceContainerHigh.value.toLong()
    @JvmField val C = S.surfaceContainerHighest.value.toLong()
    @JvmField val D = S.surfaceContainerLow.value.toLong()
    @JvmField val E = S.surfaceContainerLowest.value.toLong()
    @JvmField val F = S.surfaceDim.value.toLong()
    @JvmField val G = S.surfaceVariant.value.toLong()
    @JvmField val H = S.tertiary.value.toLong()
    @JvmField val I = S.tertiaryContainer.value.toLong()
}
