// Stand-in for androidx.compose.ui.text.PlatformTextStyle (minified L0.y_2); R8 folded its argument away, taken here as
// includeFontPadding = false.
package L0

import androidx.compose.ui.text.PlatformTextStyle

class y_2 {
    @JvmField val a = PlatformTextStyle(includeFontPadding = false)
}
