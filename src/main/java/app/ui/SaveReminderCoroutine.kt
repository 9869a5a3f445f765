/*
 * Suspending save step that passes the owner value and the audio bytes to AppStore.sendAudio,
 * together with the flag in url; only on success does it vibrate, set diff to true, and call
 * updateCounter(1, …) on proxy and then on shell.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.state.updateCounter
import com.lordalor.app.data.AppStore

suspend fun saveReminder(
    owner: Double,
    to: ByteArray,
    context: Context,
    url: MutableState<Boolean>,
    diff: MutableState<Boolean>,
    proxy: R.d0_2,
    shell: R.d0_2,
) {
    val local4 = to
    if (AppStore.sendAudio(owner, local4, url.value)) {
        vibrateClick(context)
        diff.value = true
        updateCounter(1, proxy)
        updateCounter(1, shell)
    }
}
