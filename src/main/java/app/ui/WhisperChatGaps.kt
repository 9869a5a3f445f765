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
    scope.launch(block = DelayCoroutine())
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

/** The voice send AudioChunkHandler launches: the coroutine body that runs saveReminder with its states. */
@Suppress("UNCHECKED_CAST")
class SaveReminderCoroutine(private val seconds: Double, private val bytes: ByteArray, private val context: Context, private val burn: MutableState<*>,
                            private val sent: MutableState<*>, private val sentCount: R.d0_2, private val listCount: R.d0_2,
                            @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        saveReminder(seconds, bytes, context, burn as MutableState<Boolean>, sent as MutableState<Boolean>, sentCount, listCount)
}

/** A text the input sends as it is (reply and burn as set), like the text send of Tb. */
@Suppress("UNCHECKED_CAST")
class ComposeResultHandler(private val context: Context, private val typingJob: R.Y_2<*>, private val typingAt: R.e0_2, private val replyTo: R.Y_2<*>,
                           private val burn: R.Y_2<*>, private val sent: R.Y_2<*>, private val sentCount: R.d0_2, private val listCount: R.d0_2) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        ChatComposables.prepareSend(typingJob as R.Y_2<Any?>, typingAt)
        val reply = replyTo.value as com.lordalor.app.data.Interaction?
        if (com.lordalor.app.data.AppStore.postMessage(com.lordalor.app.data.MessageType.CHATTER, text as String, reply?.id, burn.value == true, 0, 16)) {
            (replyTo as R.Y_2<Any?>).value = null
            FeedbackApi.vibrateClick(context)
            (sent as R.Y_2<Any?>).value = true
            app.state.updateCounter(1, sentCount)
            app.state.updateCounter(1, listCount)
        }
        return Unit
    }
}

/** The message list scrolls to an index (CallbackAction's name for SuspendAction). */
typealias ScrollToItemTask = SuspendAction

/** The whisper list's highlighted message. */
object NoteListKt {
    /** Highlights the message [id] and bumps [revision] so the list brings it into view. */
    @JvmStatic fun selectNote(highlight: MutableState<Any?>, revision: R.d0_2, id: String) {
        highlight.value = id
        revision.h(revision.g() + 1)
    }
}

/** A picked chat background: stored compressed with its dark flag (BackgroundDarkCheck), then shown. */
class PhotoExportHandler(private val context: Context, private val uri: android.net.Uri, private val background: MutableState<*>,
                         @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = kotlinx.coroutines.withContext(Dispatchers.IO, BackgroundDarkCheck(context, uri, null) as suspend CoroutineScope.() -> Any?)
        if (stored == true) (background as MutableState<Any?>).value = WhisperFileStore.resolveBackgroundFile()
    }
}

/** The hub bubbles' name for the reaction lookup ("[回应:…]"). */
fun com.lordalor.app.data.ReplyLookup.lookup(content: String) = findReply(content)

/** The "[tag]" messages the hub shows by their label (TagLookup); the first commit holds none of its entries. */
enum class ChatTag(val key: String, val label: String) {
    ;
    companion object { val byKey: Map<String, ChatTag> = entries.associateBy { it.key } }
}
