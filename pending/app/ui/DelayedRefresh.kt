/*
 * Refreshes the latest message after a 350 ms pause, and does nothing at all while AppStore.countA
 * is zero or negative.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import kotlinx.coroutines.delay

suspend fun delayedRefresh(
    refreshingState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>
) {
    if (AppStore.countA.intValue > 0) {
        delay(350)
        refreshLatestMessage(refreshingState, visibleState)
    }
}
