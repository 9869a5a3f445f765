/*
 * Handles a finished audio chunk by first passing onAudio and onAudioChunk to
 * WebHelper.cancelTimer, then launching SaveReminderCoroutine in scope with the bytes, the
 * duration and the state holders.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AudioChunkHandler(val scope: CoroutineScope, val onAudio: MutableState<Any?>, val onAudioChunk: R.e0_2, val context: Context, val onChunk: MutableState<Any?>, val chunkState: MutableState<Any?>, val chunkBuffer: R.d0_2, val onDispose: R.d0_2) : (ByteArray, Double) -> Unit {
    override fun invoke(data: ByteArray, durationSeconds: Double) {
        WebHelper.cancelTimer(onAudio, onAudioChunk)
        // Built anew on each call, so every chunk gets its own save coroutine.
        val cont = SaveReminderCoroutine(durationSeconds, data, context, onChunk, chunkState, chunkBuffer, onDispose, null)
        scope.launch(block = cont)
    }
}
