package app.ui

import android.app.Activity
import android.content.Context
import app.billing.purchase.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.lordalor.app.data.CategoryRefresher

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

/** Starts a WeChat payment for the plan (MultiLambda kind 2); needs an activity and WeChat, and one payment at a time. */
fun BillingManager.dedicatedPay(activity: Activity?, plan: String) {
    MultiLambda(2, activity).invoke(plan)
}

fun openUserAgreement(context: Context) = AppScreensKt.openWebsite(context, "terms.html")

fun openPrivacyPolicy(context: Context) = AppScreensKt.openWebsite(context, "privacy.html")
