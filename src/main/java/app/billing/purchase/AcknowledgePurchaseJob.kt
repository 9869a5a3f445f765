/*
 * Acknowledges one purchase with the billing client, identified by its purchase token, when
 * invoked from a coroutine.
 */
package app.billing.purchase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase

class AcknowledgePurchaseJob(
    private val client: BillingClient,
    private val purchase: Purchase,
) {
    suspend operator fun invoke() {
        // Any thrown exception is caught and dropped, and the returned billing result is not
        // inspected.
        runCatching {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            client.acknowledgePurchase(params)
        }
    }
}
