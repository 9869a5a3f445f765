package app.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.ServerBusyException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.SerializationException

// Names the AI chat files use for things that live here under other names.

/** Decodes a response body of [path] as [T]; a decode failure is logged and reported as a server error. */
inline fun <reified T> ByteArray.decodeBytes(path: String): T = try {
    APIClient.json.decodeFromString<T>(decodeToString())
} catch (e: SerializationException) {
    Log.w("Zhaomu", "[API] 解码 $path 失败", e)
    throw ServerBusyException.SERVER_ERROR
} catch (e: IllegalArgumentException) {
    Log.w("Zhaomu", "[API] 解码 $path 失败", e)
    throw ServerBusyException.SERVER_ERROR
}

/** The history store itself (the lock its readers and writers share). */
val ChatHistoryStore.instance: ChatHistoryStore get() = this

val AiTopic.key: String get() = id
val AiTopic.label: String get() = title
val AiTopic.prompts: List<String> get() = questions

/** Asks for the reply to [list] (the user's message just added). */
fun requestReply(list: List<AiMessage>, scope: CoroutineScope, error: MutableState<String?>, sending: MutableState<Boolean>,
                 failedText: MutableState<String?>, stopped: MutableState<Boolean>, messages: MutableState<List<AiMessage>>,
                 remainingToday: MutableState<Int?>, replyJob: MutableState<Job?>) =
    startSession(messages, sending, error, stopped, failedText, remainingToday, replyJob, list, scope)

/** Sends [list] to ai/chat and appends the assistant's reply. */
@Suppress("UNCHECKED_CAST")
suspend fun streamReply(list: List<AiMessage>, failedText: MutableState<String?>, remainingToday: MutableState<Int?>,
                        messages: MutableState<List<AiMessage>>, stopped: MutableState<Boolean>, error: MutableState<String?>,
                        sending: MutableState<Boolean>, replyJob: MutableState<Job?>) =
    sendAiChat(list, messages, remainingToday, failedText, stopped, error as MutableState<String>, sending, replyJob)

/** Decodes an ai/chat response body (the name SendAiChat uses for [decodeBytes]). */
inline fun <reified T> DecodeBytesSuspend(bytes: ByteArray, path: String): T = bytes.decodeBytes(path)

fun saveAiMessages(list: List<AiMessage>) = ChatHistoryStore.saveHistory(ArrayList(list))
