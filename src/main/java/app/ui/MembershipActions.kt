package app.ui

import android.app.Activity
import android.content.Context
import app.billing.purchase.BillingManager
import app.billing.purchase.QueryPurchasesJob
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.lordalor.app.data.CategoryRefresher

// The membership page's calls on BillingManager, under the names the screens use.

fun BillingManager.isMember(): Boolean = isMember

/** Refreshes membership on entering the page: connects billing and reloads the couple row (membership is shared). */
suspend fun BillingManager.probe() {
    startBillingConnection()
    runCatching { CategoryRefresher.fetchCoupleRow() }
}

/** 恢复购买: asks Play for owned subscriptions (QueryPurchasesJob) and reloads the couple row; false when the row can't be had. */
suspend fun BillingManager.login(context: Context): Boolean {
    startBillingConnection()
    billingClient?.let { QueryPurchasesJob(it)() }
    return runCatching { CategoryRefresher.refreshCouple() }.getOrDefault(false)
}

/** Starts a WeChat payment for the plan (MultiLambda kind 2); needs an activity and WeChat, and one payment at a time. */
fun BillingManager.dedicatedPay(activity: Activity?, plan: String) {
    MultiLambda(2, activity).invoke(plan)
}

/**
 * Google Play 订阅 for the plan: Play's purchase flow for its subscription among the products BillingManager loaded
 * (loginState); the purchase comes back through PurchaseCallbacks. Without the product the billing error stays for the page.
 */
fun BillingManager.playPurchase(activity: Activity?, plan: String) {
    startBillingConnection()
    val productId = "com.lordalor.membership.$plan"
    val details = loginState.value.filterIsInstance<ProductDetails>().firstOrNull { it.productId == productId }
    val offer = details?.subscriptionOfferDetails?.firstOrNull()
    val client = billingClient
    if (activity == null || client == null || details == null || offer == null) {
        setError(errorState.value ?: "商品查询失败")
        return
    }
    val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offer.offerToken).build()
    val result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    if (result.responseCode != BillingClient.BillingResponseCode.OK) setError("Google Play 支付未完成（错误码 ${result.responseCode}）")
}

fun openUserAgreement(context: Context) = AppScreensKt.openWebsite(context, "terms.html")

fun openPrivacyPolicy(context: Context) = AppScreensKt.openWebsite(context, "privacy.html")
