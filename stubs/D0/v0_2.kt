// Stand-in for androidx.compose.ui.platform.CompositionLocalsKt (minified D0.v0_2): the locals used.
package D0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object v0_2 {
    @JvmField val f: ProvidableCompositionLocal<Density> = LocalDensity
    @JvmField val i: ProvidableCompositionLocal<FontFamily.Resolver> = LocalFontFamilyResolver
    @JvmField val l: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
}
