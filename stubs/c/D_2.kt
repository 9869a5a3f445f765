// Stand-in for androidx.activity.OnBackPressedDispatcher as ComponentActivity's ON_CREATE observer uses it:
// e = onBackInvokedDispatcher, g = hasEnabledCallbacks, d(..) = updateBackInvokedCallbackState (in activity 1.12
// setOnBackInvokedDispatcher registers the invoker callback itself).
package c

import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedDispatcher

class D_2(@JvmField val r: OnBackPressedDispatcher) {
    @JvmField
    var e: OnBackInvokedDispatcher? = null

    val g: Boolean
        get() = r.hasEnabledCallbacks()

    fun d(shouldBeRegistered: Boolean) {
        e?.let { r.setOnBackInvokedDispatcher(it) }
    }
}
