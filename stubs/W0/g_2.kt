// Stand-in for androidx.compose.ui.text.style.LineHeightStyle (minified W0.g_2), arguments as (trim, alignment topRatio).
package W0

import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.LineHeightStyle.Trim

class g_2(trim: Int, alignment: Float) {
    @JvmField val a = LineHeightStyle(LineHeightStyle.Alignment(alignment),
        when (trim) { 1 -> Trim.FirstLineTop; 16 -> Trim.LastLineBottom; 17 -> Trim.Both; else -> Trim.None })
}
