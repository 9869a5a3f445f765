package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.WhisperFileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Names the whisper send (Tb, saveDraftJob2) uses for things written here.

/** After a send: drops the draft image and its saved file (ChatComposables.resetSelection on plain states). */
internal fun resetSelection(scope: CoroutineScope, draftImage: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    (draftImage as MutableState<Any?>).value = null
    scope.launch(Dispatchers.IO) { WhisperFileStore.clearDraft() }
}

/** The photo send Tb launches: the coroutine body that runs saveDraftJob2 with Tb's states. */
@Suppress("UNCHECKED_CAST")
class SaveDraftJob2(caption: String, bytes: ByteArray, replyId: String?, context: Context, burn: R.Y_2<*>, text: R.Y_2<*>, scope: g5.x_2,
                    draftImage: R.Y_2<*>, replyTo: R.Y_2<*>, sent: R.Y_2<*>, sentCount: MutableIntState, imageCount: MutableIntState,
                    completion: Any?) : V4.e_2 {
    private val body: suspend () -> Unit = {
        saveDraftJob2(caption, bytes, replyId, context, burn as MutableState<Boolean>, text as MutableState<String>, scope,
            draftImage as MutableState<Boolean>, replyTo as MutableState<Any?>, sent as MutableState<Boolean>, sentCount, imageCount)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? = body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
