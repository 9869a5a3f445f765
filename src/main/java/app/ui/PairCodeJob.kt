/*
 * Runs one pairing request as a coroutine and reports its outcome through two Compose states. It
 * looks up a row using the stored profile's startDate and sets one message when a row comes back
 * and another when it does not. The PairCodeJob class wraps the function as a suspend lambda so a
 * launcher can start it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.launch

internal suspend fun pairCodeJob(loading: MutableState<Boolean>, message: MutableState<String?>) {
    setFlag(loading, true)
    // Cleared before the lookup so an earlier attempt's message does not stay visible while
    // loading.
    message.value = null
    try {
        val id = (AppStore.getProfile()).startDate
        val row = CategoryRefresher.fetchCoupleRow(id)
        if (row != null) {
            val userId = CategoryRefresher.currentUserId
            if (userId != null) {
                // Launched in AppStore.scope and not awaited, so the message below is set without
                // waiting for the sync to finish.
                AppStore.scope.launch(block = SyncCall(userId, null))
            }
            val formatter = dateFormatter
            message.value = "配对码已生成，发给 TA 吧"
            return
        }
        val formatter2 = dateFormatter
        message.value = "创建失败，请检查网络后重试"
    } finally {
        // Runs on the early return, the fall-through and any thrown exception, so the loading flag
        // never stays raised.
        setFlag(loading, false)
    }
}

/** pairCodeJob as the coroutine LaunchTaskAction launches (kind 1). */
class PairCodeJob(private val loading: MutableState<Boolean>, private val message: MutableState<String?>,
                  @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = pairCodeJob(loading, message)
}
