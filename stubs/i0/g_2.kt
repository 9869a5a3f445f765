// Stand-in for androidx.compose.ui.focus.FocusManager (minified i0.g_2): the real interface; a = clearFocus(force = false).
package i0

import androidx.compose.ui.focus.FocusManager

interface g_2 : FocusManager {
    private class W(s: FocusManager) : g_2, FocusManager by s

    companion object {
        @JvmStatic fun a(manager: FocusManager) = manager.clearFocus(false)
        @JvmStatic fun of(manager: FocusManager): g_2 = manager as? g_2 ?: W(manager)
    }
}
