// Stand-in for androidx.compose.ui.focus.FocusRequesterModifierKt (minified a_2): a = focusRequester(requester).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Modifier?, requester: i0.n_2): d0.q_2 = d0.q_2.of(modifier!!.focusRequester(requester.a))
}
