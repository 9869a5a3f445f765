package app.state

import androidx.compose.runtime.MutableIntState

/** Raises a counter state by [delta] (the chat's send counters). */
fun updateCounter(delta: Int, counter: MutableIntState) {
    counter.intValue += delta
}
