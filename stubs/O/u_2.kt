// Stand-in for the material3 DropdownMenuItem facade (minified O.u_2): b = DropdownMenuItem(text, onClick, modifier,
// leadingIcon, trailingIcon, enabled, ...)$default; defaulted arguments arrive as placeholders.
package O

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object u_2 {
    @JvmStatic fun b(text: Any, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Any?, enabled: Boolean, x: Any?, y: Any?,
                     composer: Composer, changed: Int, default: Int) = v1_2.call(composer) {
        DropdownMenuItem(v1_2.slot(text)!!, { onClick() }, if (default and 4 != 0) Modifier else modifier!!,
            if (default and 8 != 0) null else v1_2.slot(leadingIcon), null, if (default and 32 != 0) true else enabled)
    }
}
