package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Runs [onLongPress] for every long press on this pointer input. */
private suspend fun PointerInputScope.detectLongPress(onLongPress: () -> Unit) {
    // Suspends while the pointer input lives; plain taps and double taps do nothing.
    detectTapGestures(onLongPress = { onLongPress() })
}
