// Stand-in for androidx.compose.ui.platform.SoftwareKeyboardController (minified D0.Y0_2): the real interface; of() gives
// a real controller this face (as D0.w0_2).
package D0

import androidx.compose.ui.platform.SoftwareKeyboardController

interface Y0_2 : SoftwareKeyboardController {
    companion object {
        @JvmStatic fun of(controller: SoftwareKeyboardController): Y0_2 = controller as? Y0_2 ?: w0_2(controller)
    }
}
