/*
 * Fetches the user's owned subscriptions and hands the list to BillingManager.onPurchasesUpdated.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

class QueryPurchasesJob(
    private val client: BillingClient,
) {
    suspend operator fun invoke() {
        runCatching {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val result = client.queryPurchasesAsync(params)
            // Non-OK results and thrown exceptions are dropped without calling onPurchasesUpdated.
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                BillingManager.onPurchasesUpdated(result.purchasesList)
            }
        }
    }
}
