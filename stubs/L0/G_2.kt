// Stand-in for androidx.compose.ui.text.TextLayoutInput (minified L0.G_2); overflow as its int value, constraints packed;
// a is the real input.
package L0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class G_2(text: f_2, style: L, placeholders: List<*>, maxLines: Int, softWrap: Boolean,
          overflow: Int, density: Density, layoutDirection: LayoutDirection, fontFamilyResolver: FontFamily.Resolver,
          constraints: Long) {
    /**
     * Overflow codes other than 2 to 5 become Clip here, whereas the real TextOverflow keeps any
     * int value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val a = TextLayoutInput(text.a, style.a, placeholders as List<AnnotatedString.Range<Placeholder>>, maxLines, softWrap,
        when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; 4 -> TextOverflow.StartEllipsis
            5 -> TextOverflow.MiddleEllipsis; else -> TextOverflow.Clip }, density, layoutDirection, fontFamilyResolver,
        Constraints(constraints))
}
