/*
 * Performs the same redemption as SaveTokenJob but takes the purchase token string directly.
 */
package app.billing.purchase

class SendPurchaseJob(
    private val appId: String,
    private val purchaseToken: String,
    private val token: String
) {
    suspend fun run() {
        BillingManager.redeemPurchase(appId, purchaseToken, token)
    }
}
