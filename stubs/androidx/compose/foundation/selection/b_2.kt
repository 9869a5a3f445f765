// Stand-in for androidx.compose.foundation.selection.SelectableKt (minified b_2): b = selectable(selected, enabled = true,
// role, onClick) with enabled dropped by R8.
package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun b(modifier: Modifier?, selected: Boolean, role: J0.h_2?, onClick: Function0<*>): d0.q_2 =
        d0.q_2.of(modifier!!.selectable(selected, role = role?.r) { onClick() })
}
