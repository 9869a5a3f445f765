// Stand-in for androidx.compose.ui.text.TextMeasurer (minified L0.J_2) as its inlined measure() body reads it:
// a = fontFamilyResolver, b = density, c = layoutDirection, d = its layout cache (g = the LRU map, 8 entries).
package L0

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class J_2(@JvmField val a: FontFamily.Resolver, @JvmField val b: Density, @JvmField val c: LayoutDirection) {
    class Cache(size: Int) {
        @JvmField val g = C5.c_2(size)
    }

    @JvmField val d: Cache? = Cache(8)
    @JvmField val real = TextMeasurer(a, b, c, 8)
}
