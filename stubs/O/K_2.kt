// Stand-in for androidx.compose.material3.CheckboxKt (minified O.K_2): a = Checkbox(checked, onCheckedChange, modifier,
// enabled, colors); R8 folded the default mask, modifier and enabled arrive as defaulted placeholders.
package O

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object K_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: F_2,
                     composer: Composer, changed: Int) = v1_2.call(composer) {
        Checkbox(checked, (onCheckedChange as ((Boolean) -> Any?)?)?.let { f -> { b: Boolean -> f(b); Unit } }, Modifier,
            colors = colors.real)
    }
}
