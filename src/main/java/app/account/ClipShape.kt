package app.account

import app.billing.purchase.BillingManager
import app.billing.purchase.QueryProductDetailsJob
import app.billing.purchase.QueryPurchasesJob
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch

/** Merged callback; [kind] 1 is BillingManager's connection listener. */
class ClipShape(private val kind: Int, private val owner: Any?) : BillingClientStateListener {

    /** Once connected, loads the product details and the current purchases; a failed setup is shown as the error. */
    override fun onBillingSetupFinished(result: BillingResult) {
        val manager = owner as BillingManager
        val client = manager.billingClient ?: return
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.scope.launch {
                QueryProductDetailsJob(client)()
                QueryPurchasesJob(client)()
            }
        } else {
            manager.setError("当前设备暂不支持 Google Play 结算")
        }
    }

    /** The next startBillingConnection builds a new client. */
    override fun onBillingServiceDisconnected() {
        (owner as BillingManager).billingClient = null
    }
}
