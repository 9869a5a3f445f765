package app.billing.purchase

import androidx.compose.runtime.mutableStateOf
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * State of the one WeChat payment that may be in flight: the pay button reads it, WxPayCoroutine
 * starts the order, and WXPayEntryActivity reports WeChat's answer through [publish].
 */
object PaymentState {
    val inProgress = mutableStateOf(false)
    val message = mutableStateOf<String?>(null)
    var resultCallback: ((Boolean, String?) -> Any?)? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val wxApi: Lazy<IWXAPI> = lazy { AppStateFactory(0).invoke() as IWXAPI }

    val api: Lazy<IWXAPI> get() = wxApi
    val paying get() = inProgress
    val errorMessage get() = message

    /** The order WxPayCoroutine placed: WeChat's word that it is paid is checked against the backend's (wxOrderStatus). */
    var orderId: String? = null

    /** WeChat's answer: a paid answer for a placed order waits for the backend to see it paid. */
    fun publish(text: String?, success: Boolean) {
        val order = orderId
        if (success && order != null) scope.launch { settle(order) } else finish(text, success)
    }

    /** Polls the order (five times, 2 s apart) until the backend has it paid; still unpaid, the payment ends unpaid. */
    suspend fun settle(order: String) {
        repeat(5) {
            if (runCatching { SyncService.wxOrderStatus(order).status }.getOrNull() == "SUCCESS") return finish(null, true)
            delay(2_000)
        }
        finish(null, false)
    }

    /** Ends the payment: a failure keeps its message for the screen, a success refreshes the couple's membership. */
    fun finish(text: String?, success: Boolean) {
        orderId = null
        inProgress.value = false
        message.value = if (success) null else text
        val callback = resultCallback
        resultCallback = null
        callback?.invoke(success, text)
        if (success) scope.launch { runCatching { CategoryRefresher.refreshCouple() } }
    }

    fun showMessage(text: String?, success: Boolean) = publish(text, success)
}
