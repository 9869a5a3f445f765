// Stand-in for androidx.compose.foundation.gestures.TapGestureDetectorKt, specialised by R8:
// d(scope, onDoubleTap) = detectTapGestures(onDoubleTap = onDoubleTap).
package w

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object c1_2 {
    @JvmStatic
    suspend fun d(scope: PointerInputScope, onDoubleTap: (Any?) -> Any?) {
        scope.detectTapGestures(onDoubleTap = { onDoubleTap(it) })
    }
}
