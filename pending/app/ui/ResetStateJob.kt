/*
 * Installs a tap detector on the given pointer input scope, using a ScreenLambda built with
 * argument 3 as the tap handler.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.push.ScreenLambda

class ResetStateJob() {
    suspend operator fun invoke (scope: PointerInputScope) {
        val tapHandler = ScreenLambda(3)
        scope.detectTapGestures(onTap = tapHandler)
    }
}
