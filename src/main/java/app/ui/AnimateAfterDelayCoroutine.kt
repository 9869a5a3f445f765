package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.delay

// Waits briefly, then springs the value up to 1.
suspend fun animateAfterDelayCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    // The spring starts 60 ms after the call; cancelling during the delay leaves the value
    // untouched.
    delay(60L)
    animatable.animateTo(1.0f, spring(0.78f, 200.0f))
}
