/*
 * Redeems a purchase through BillingManager using its purchase token, the app id and the given
 * token.
 */
package app.billing.purchase

import com.android.billingclient.api.Purchase

class SaveTokenJob(
    private val appId: String,
    private val purchase: Purchase,
    private val token: String,
) {
    suspend operator fun invoke() {
        BillingManager.redeemPurchase(appId, purchase.purchaseToken, token)
    }
}
