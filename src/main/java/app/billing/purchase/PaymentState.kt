package app.billing.purchase

import androidx.compose.runtime.mutableStateOf
import com.lordalor.app.data.CategoryRefresher
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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

    /** Ends the payment: a failure keeps its message for the screen, a success refreshes the couple's membership. */
    fun publish(text: String?, success: Boolean) {
        inProgress.value = false
        message.value = if (success) null else text
        val callback = resultCallback
        resultCallback = null
        callback?.invoke(success, text)
        if (success) scope.launch { runCatching { CategoryRefresher.refreshCouple() } }
    }

    fun showMessage(text: String?, success: Boolean) = publish(text, success)
}
