/*
 * Sends the chat to ai/chat, appends the assistant reply, updates the remaining token count and
 * saves the list. Failures become `errorMessage`, and `finally` resets `sending` and `pendingJob`
 * on every path.
 */
package app.ui

import com.lordalor.app.data.APIClient
import app.ui.AiRequest
import app.ui.AiMessage
import app.ui.AiMessage2
import app.ui.AiReply
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
import java.util.UUID

/** 把最近 20 条消息发到 ai/chat，并把助手回复追加到消息列表。 */
suspend fun sendAiChat(
    messages: List<AiMessage>,
    messagesState: MutableState<List<AiMessage>>,
    tokenCount: MutableState<Int?>,
    lastError: MutableState<String?>,
    cancelled: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    sending: MutableState<Boolean>,
    pendingJob: MutableState<Job?>,
) {
    try {
        // Caps the payload, e.g. 30 messages sends the last 20.
        val recent = messages.takeLast(20)
        val wire = recent.map { AiMessage2(role = it.role, content = it.content) }
        val body = APIClient.json.encodeToJsonElement(
            AiRequest.serializer(), AiRequest(messages = wire),
        )
        val raw = APIClient.request(
            "ai/chat", "POST", body, emptyMap(), 40L, requiresAuth = true,
        )
        val reply = withContext(Dispatchers.Default) { DecodeBytesSuspend<AiReply>(raw, "ai/chat") }
        // Appends to the current `messagesState.value` rather than `messages`, keeping anything
        // added during the request.
        val updated = messagesState.value + AiMessage(
            id = UUID.randomUUID().toString(),
            role = "assistant",
            content = reply.reply,
            createdAt = System.currentTimeMillis(),
        )
        messagesState.value = updated
        tokenCount.value = reply.remaining
        lastError.value = null
        // A failing save lands in the catch below after the reply is already shown.
        withContext(Dispatchers.IO) { saveAiMessages(updated) }
    } catch (e: CancellationException) {
        // 标记为已取消，并继续向上抛出取消
        cancelled.value = true
        // Rethrowing keeps coroutine cancellation propagating; `finally` still runs.
        throw e
    } catch (e: Exception) {
        errorMessage.value = e.message ?: "小朝走神了，请稍后再试"
    } finally {
        sending.value = false
        pendingJob.value = null
    }
}
