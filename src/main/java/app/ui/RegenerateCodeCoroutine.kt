/*
 * Regenerates the code while reporting busy, message, code and done states to the UI. busyState is
 * raised first and always cleared at the end. On success it shows a message, clears the old code
 * and sets doneState. On failure it shows a network or generic error message.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.util.generateNetworkError
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher

class RegenerateCodeCoroutine(
    val busyState: MutableState<Boolean>,
    val messageState: MutableState<String?>,
    val codeState: MutableState<String?>,
    val doneState: MutableState<Boolean>,
) {
    suspend fun run() {
        busyState.value = true
        // Any earlier message is cleared before the new attempt.
        messageState.value = null
        try {
            val response = CategoryRefresher.regenerateCode()
            AppStore.bumpRevision()
            messageState.value = "换好了，把新的配对码发给 TA 吧"
            codeState.value = null
            doneState.value = true
        } catch (e: Exception) {
            messageState.value = if (generateNetworkError(e)) "网络好像不太顺，请检查网络后重试" else "重新生成失败，请稍后重试"
        } finally {
            // This runs on success and failure alike, so busyState never stays true.
            busyState.value = false
        }
    }
}
