// Stand-in for a class R8 merged from androidx.core.view.WindowInsetsControllerCompat.Impl (constructed per window;
// m/l = setAppearanceLightStatusBars/NavigationBars) and a pointer-input helper: static g(scope, block) =
// awaitEachGesture(block).
package n

import android.view.Window
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.core.view.WindowInsetsControllerCompat

open class d_2(window: Window) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    fun m(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun l(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        suspend fun g(scope: PointerInputScope, block: Any) {
            scope.awaitEachGesture(block as suspend AwaitPointerEventScope.() -> Unit)
        }
    }
}
