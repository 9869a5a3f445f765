/*
 * Creates a WeChat Pay order on the server for a plan and copies the returned signed parameters
 * into a PayReq. It saves the order number in PaymentState, then passes the request to the shared
 * WeChat API. Every failure, from ordering or from sending, ends in a message through
 * PaymentState.showMessage and is not thrown further.
 */
package app.billing.purchase

import android.util.Log
import app.billing.purchase.PaymentState as WxPayState
import com.tencent.mm.opensdk.modelpay.PayReq
import com.lordalor.app.data.ApiException
import com.lordalor.app.data.LocalModeException
import com.lordalor.app.data.RequestException
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope

class WxPayCoroutine(val plan: String) : suspend (CoroutineScope) -> Unit {
    /** The form MultiLambda launches it in: the plan and a completion it doesn't need. */
    constructor(plan: String, completion: Any?) : this(plan)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = SyncService.createWxOrder(plan)
            // The order number is stored on the shared PaymentState before the request is sent.
            WxPayState.orderId = result.outTradeNo
            val params = result.payParams
            val request = PayReq()
            request.appId = params.appid
            request.partnerId = params.partnerid
            request.prepayId = params.prepayid
            request.packageValue = params.packageValue
            request.nonceStr = params.noncestr
            request.timeStamp = params.timestamp
            request.sign = params.sign
            // A true return only means the request was handed on, not that payment finished, while
            // false is reported to the user.
            val sent = WxPayState.api.value.sendReq(request)
            if (!sent) {
                WxPayState.showMessage("调起微信支付失败，请稍后重试", false)
            }
        } catch (exception: Exception) {
            Log.w("Zhaomu", "[微信支付] 下单失败（plan=$plan）", exception)
            // LocalModeException and ApiException with status 503 share one message. Any other
            // ApiException uses its own message unless it is null or blank; for example, status
            // 400 with a blank message gets the generic fallback. A RequestException falls back to
            // a network hint.
            val message = when (exception) {
                is LocalModeException -> "微信支付正在开通中，请稍后再试"
                is ApiException -> if (exception.status == 503) {
                    "微信支付正在开通中，请稍后再试"
                } else {
                    exception.message.takeIf { !it.isNullOrBlank() } ?: "下单失败，请稍后重试"
                }
                is RequestException -> exception.message ?: "网络好像不太顺，请检查网络后重试"
                else -> "下单失败，请稍后重试"
            }
            WxPayState.showMessage(message, false)
        }
    }
}
