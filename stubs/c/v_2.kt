// Stand-in for androidx.activity.OnBackPressedCallback: a = isEnabled, c = enabledChangedCallback (activity 1.12 has
// none: setEnabled notifies the dispatcher itself).
package c

import androidx.activity.OnBackPressedCallback

abstract class v_2(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var a: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }

    val c: (() -> Unit)?
        get() = null
}
