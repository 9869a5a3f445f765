/*
 * Reacts to a draft change. A non-empty draft may send a typing signal and restarts the delayed
 * job that clears it. After 600 ms, the draft is saved to preferences under a scoped key.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.RealtimeSocketManager as TypingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SaveDraftJob(
    private val scope: CoroutineScope,
    private val draftState: MutableState<String>,
    private val lastSendState: MutableLongState,
    private val jobState: MutableState<Job?>
) {
    suspend operator fun invoke () {
        if (draftState.value.length > 0) {
            // Example: if the last send was at 10000 and now is 12500, the gap is 2500, which is
            // not over 3000, so nothing is sent; at 13001 it sends again.
            val currentTimeMillis = System.currentTimeMillis()
            // The typing status is sent at most once every 3 seconds.
            if (lastSendState.longValue == 0L || currentTimeMillis - lastSendState.longValue > 3000) {
                lastSendState.longValue = currentTimeMillis
                TypingIndicator.sendTyping(true)
            }
            // Cancelling the old job before launching a new one leaves only one pending clear, so
            // the typing status ends 2500 ms after the last change.
            jobState.value?.cancel()
            jobState.value = (scope.launch {
                ClearStatusAfterDelay(lastSendState)()
            })
        }
        // An empty draft skips the typing steps but still reaches this save, so clearing the text
        // also stores the empty draft.
        delay(600)
        val editor = AppPreferences.getPreferences().edit()
            editor.putString(
                AppStore.scopedKey("whisper.draft"),
                draftState.value
            )
        editor.apply()
    }

}
