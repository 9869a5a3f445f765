package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The image editor's mode: the tab, under the name the preview uses. */
typealias EditMode = EditTab

/** One message as ai/chat takes it (role and content only). */
typealias AiMessage2 = AiMsgDto

/** Reload after an account change (the store is reset, then the couple loaded), as a coroutine block. */
class CleanupCoroutine(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = cleanupCoroutine()
}

/** Syncs the interactions, as a coroutine block. */
class EntryLoadLambda(private val arity: Int, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = entryLoadLambda(scope)
}

/** A value change that writes the new value into a state (the kind tells the fields apart). */
class Function1Lambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) { (state as MutableState<Any?>).value = value }
}

/** The spinner row at the end of a list while more is loading. */
@Composable
fun LoadingIndicator() = Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
    CircularProgressIndicator(Modifier.size(22.dp), color = AppTheme.accent, strokeWidth = 2.dp)
}

private val loadingIndicatorBlock: @Composable () -> Unit = { LoadingIndicator() }

/** LoadingIndicator for the decompiled callers that pass the composer. */
@Suppress("UNCHECKED_CAST")
fun LoadingIndicator(changed: Int, composer: Composer) = (loadingIndicatorBlock as (Composer, Int) -> Unit)(composer, changed)

/** Sizes the decompiled text styles ask for. */
object DimensionUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
}

/** Small state helpers of the recorder and camera tasks. */
object WebHelper {
    @JvmStatic fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** A whisper is sent: the pending typing-off job (in the state) is dropped and the partner's typing mark ends now. */
    @JvmStatic fun cancelTimer(timer: MutableState<Any?>, startedAt: MutableLongState) {
        (timer.value as? Job)?.cancel()
        timer.value = null
        if (startedAt.longValue != 0L) com.lordalor.app.data.RealtimeSocketManager.sendTyping(false)
        startedAt.longValue = 0L
    }
}

/** The AI chat's history on disk and its status from ai/config, as the chat screen calls them. */
object AiChatRepository {
    /** Loads the user's saved history (migrating the old file once) and re-reads their consent. */
    suspend fun loadHistory(userId: String?, messages: MutableState<List<AiMessage>>, consented: MutableState<Boolean>) {
        messages.value = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ChatCacheLoader().load() }
        consented.value = com.lordalor.app.data.AppPreferences.preferences().getBoolean("ai.consent.$userId", false)
    }

    suspend fun loadStatus(available: MutableState<Boolean>, filingNumber: MutableState<String>) = AiConfigLoader(available, filingNumber)

    fun saveHistory(list: List<AiMessage>) = ChatHistoryStore.saveHistory(ArrayList(list))

    suspend fun clearHistory() = ChatCacheCleaner().clear()
}

/** A note on the wall, placed by its centre as fractions of the wall's size. */
data class DraggableNote(val id: String, val text: String, val timestamp: Long, val x: Float, val y: Float)

/** The alert when a message from the partner arrives while the chat is open: the notification sound (if on) and a tick. */
object AlertsKt {
    @JvmStatic fun notifyIncoming(context: android.content.Context) {
        if (com.lordalor.app.data.AppPreferences.preferences().getBoolean("soundEnabled", true)) runCatching {
            android.media.RingtoneManager.getRingtone(context, android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION))?.play()
        }
        FeedbackApi.vibrateTick(context)
    }
}

private fun toast(text: String) = android.os.Handler(android.os.Looper.getMainLooper()).post {
    android.widget.Toast.makeText(app.AppContextHolder.app, text, android.widget.Toast.LENGTH_SHORT).show()
}

/** Errors from background loads that the user should see: shown as a toast. */
object ErrorState {
    @JvmStatic fun setMessage(message: String?) { if (!message.isNullOrBlank()) toast(message) }
}

/** The notice when the server no longer accepts the session. */
object AuthPrompt {
    @JvmStatic fun show(detail: String?) { toast(if (detail.isNullOrBlank()) "登录状态已失效，请重新登录" else detail) }
}
