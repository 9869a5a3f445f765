/*
 * Runs a pairing-code bind: it raises the loading flag and clears the message, submits the
 * normalized code through SyncService, then starts a follow-up fetch and reports success. Any
 * exception is turned into a message. The loading flag is lowered in finally on every exit,
 * including the early return.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.launch
import errors.ResultWrapper
import util.Toaster
import java.util.Locale

suspend fun bindCodeCoroutine(
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    code: MutableState<String>,
) {
    setFlag(loading, true)
    message.value = null
    try {
        // Trims and upper-cases with Locale.ROOT so " ab12cd " becomes "AB12CD" on any device
        // locale.
        val string = code.value.trim().uppercase(Locale.ROOT)
        SyncService.joinCouple(string)
        val currentUserId = CategoryRefresher.currentUserId
        if (currentUserId == null) {
            message.value = "\u767b\u5f55\u72b6\u6001\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u540e\u518d\u8bd5"
            return
        }
        // Launched on the app-wide scope so the fetch is not tied to this caller's coroutine.
        AppStore.appScope.launch {
            fetchAfterBind(currentUserId)
        }
        Toaster.show(2131755016)
        message.value = "\u7ed1\u5b9a\u6210\u529f\uff01"
    } catch (e: Exception) {
        // A JoinFailed reason is preferred, then the network check, then the generic message.
        val str = (e as? SyncService.SyncError.JoinFailed)?.reason
            ?: if (ResultWrapper.isNetworkError(e)) {
                "\u7f51\u7edc\u597d\u50cf\u4e0d\u592a\u987a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
            } else {
                "\u7ed1\u5b9a\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u914d\u5bf9\u7801\u540e\u91cd\u8bd5"
            }
        message.value = str
    } finally {
        setFlag(loading, false)
    }
}
