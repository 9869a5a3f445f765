package app.ui

import android.app.Activity
import android.content.Context
import app.billing.purchase.BillingManager
import app.billing.purchase.PaymentState
import app.billing.purchase.WxPayCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.launch

// The membership page's calls on BillingManager, under the names the screens use.

fun BillingManager.isMember(): Boolean = isMember

/** Refreshes membership on entering the page: connects billing and reloads the couple row (membership is shared). */
suspend fun BillingManager.probe() {
    startBillingConnection()
    runCatching { CategoryRefresher.fetchCoupleRow() }
}

/** 恢复购买: asks Play for owned subscriptions and reloads the couple row; false when either fails. */
suspend fun BillingManager.login(context: Context): Boolean {
    startBillingConnection()
    val client = billingClient ?: return false
    val playOk = runCatching {
        val result = client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build())
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) onPurchasesUpdated(result.purchasesList)
        result.billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }.getOrDefault(false)
    return runCatching { CategoryRefresher.refreshCouple() }.getOrDefault(false) || playOk
}

/** Starts a WeChat payment for the plan; needs an activity and WeChat, and one payment at a time. */
fun BillingManager.dedicatedPay(activity: Activity?, plan: String) {
    if (activity == null || PaymentState.inProgress.value) return
    val installed = runCatching { PaymentState.wxApi.value.isWXAppInstalled }.getOrDefault(false)
    if (!installed) {
        PaymentState.message.value = "未检测到微信，请先安装微信后再试"
        android.widget.Toast.makeText(activity, PaymentState.message.value, android.widget.Toast.LENGTH_SHORT).show()
        return
    }
    PaymentState.inProgress.value = true
    PaymentState.message.value = null
    PaymentState.resultCallback = { ok, text ->
        android.widget.Toast.makeText(activity, if (ok) "支付成功，会员已开通" else text ?: "支付未完成", android.widget.Toast.LENGTH_SHORT).show()
    }
    PaymentState.scope.launch { WxPayCoroutine(plan)(this) }
}

fun openUserAgreement(context: Context) = AppScreensKt.openWebsite(context, "terms.html")

fun openPrivacyPolicy(context: Context) = AppScreensKt.openWebsite(context, "privacy.html")
