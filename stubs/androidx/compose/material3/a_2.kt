// Stand-in for androidx.compose.material3.SwitchKt (minified a_2): a = Switch(checked, onCheckedChange, modifier,
// thumbContent, enabled, colors); R8 folded the default mask, modifier and enabled arrive as defaulted placeholders.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors,
                     composer: Composer, changed: Int) = O.v1_2.call(composer) {
        Switch(checked, (onCheckedChange as ((Boolean) -> Any?)?)?.let { f -> { b: Boolean -> f(b); Unit } }, Modifier,
            colors = colors)
    }
}
