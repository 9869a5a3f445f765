// Stand-in for androidx.compose.ui.focus.FocusRequester (minified i0.n_2): holds the real requester (a); b = requestFocus().
package i0

import androidx.compose.ui.focus.FocusRequester

class n_2 {
    @JvmField val a = FocusRequester()

    fun b() = a.requestFocus()
}
