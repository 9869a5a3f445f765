// Stand-in for androidx.compose.ui.platform.DelegatingSoftwareKeyboardController (minified D0.w0_2): a = hide().
package D0

import androidx.compose.ui.platform.SoftwareKeyboardController

class w0_2(private val s: SoftwareKeyboardController) : Y0_2, SoftwareKeyboardController by s {
    fun a() = s.hide()
}
