/*
 * Tracks Google Play membership. It connects a BillingClient, turns purchase updates into a member
 * flag and plan that are saved in AppPreferences, and acknowledges unacknowledged purchases. Each
 * membership purchase is also recorded as a pending claim under the billing.pendingClaim keys.
 * These keys outlive restarts, so retryPendingClaim can send the claim again once a matching user
 * is logged in. redeemPurchase deletes them after success or after a final rejection, and
 * pendingOrders stops the same token from being redeemed twice at once.
 */
package app.billing.purchase

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import app.account.ClipShape
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.ApiException
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.AppContextHolder

object BillingManager {
    /**
     * Starts from the saved flag, so the last stored membership shows before any purchase update
     * arrives.
     */
    val membershipState = mutableStateOf(AppPreferences.preferences.getBoolean("billing.isMember", false))
    val planState = mutableStateOf(AppPreferences.preferences.getString("billing.plan", null))
    /**
     * This flag is OR-ed into isMember but is not written to preferences here, so it is lost on
     * restart.
     */
    val memberOverride = mutableStateOf(false)
    val unusedState = mutableStateOf<java.time.Instant?>(null)
    /**
     * Returns the very same state object as unusedState, so both names read and write one value.
     */
    val memberExpiry get() = unusedState
    val loginState = mutableStateOf(emptyList<Any>())
    val errorState = mutableStateOf<String?>(null)
    /**
     * Holds the tokens whose redemption is in progress. The synchronized wrapper keeps add and
     * remove atomic across concurrent coroutines.
     */
    val pendingOrders = Collections.synchronizedSet<String>(mutableSetOf())
    /**
     * SupervisorJob keeps one failed job from cancelling the other launched jobs, and every job
     * starts on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Stays null until startBillingConnection builds a client, and is set back to null if that
     * setup throws.
     */
    var billingClient: BillingClient? = null

    val isMember: Boolean
        get() = membershipState.value || memberOverride.value

    /**
     * The state changes at once, while apply() writes the preference to disk in the background.
     */
    fun setMember(isMember: Boolean) {
        membershipState.value = isMember
        val preferences = AppPreferences.preferences
        val editor = preferences.edit()
        editor.putBoolean("billing.isMember", isMember)
        editor.apply()
    }

    /**
     * Passing null removes the key, so a later getString returns its default of null.
     */
    fun setPlan(plan: String?) {
        planState.value = plan
        val preferences = AppPreferences.preferences
        val editor = preferences.edit()
        editor.putString("billing.plan", plan)
        editor.apply()
    }

    fun setError(message: String?) {
        errorState.value = message
    }

    /**
     * Returns true only when a claim token is saved and either no user id was saved with it or
     * that id matches the logged-in user. When an id was saved but no user is logged in, the
     * result is false.
     */
    fun hasPendingClaimForUser(): Boolean {
        val preferences = AppPreferences.preferences
        val token = preferences.getString("billing.pendingClaim.token", null) != null
        if (!token) {
            return false
        }
        val userId = AppPreferences.preferences.getString("billing.pendingClaim.userId", null)
        if (userId == null) {
            return true
        }
        val currentUserId = APIClient.userId
        return if (currentUserId != null) {
            userId == currentUserId
        } else {
            false
        }
    }

    suspend fun redeemPurchase(productId: String, purchaseToken: String, plan: String) {
        // add returns false when the token is already in flight, so a second concurrent call for
        // the same token returns at once.
        if (!pendingOrders.add(purchaseToken)) {
            return
        }
        try {
            SyncService.claimMembership(productId, purchaseToken, plan)
            clearPendingClaim()
            CategoryRefresher.fetchCoupleRow()
        } catch (error: Exception) {
            // These statuses are treated as final, so the claim is dropped and never retried. For
            // example, 409 clears it, while 502 or a network error keeps it for retryPendingClaim.
            if (error is ApiException && error.status in setOf(400, 403, 404, 409)) {
                clearPendingClaim()
            }
            Log.w("Zhaomu", "[支付] 会员认领失败（plan=$plan），凭证已挂账待重投", error)
        } finally {
            // The token is freed even after a failure, so a later retry can claim it again.
            pendingOrders.remove(purchaseToken)
        }
    }

    fun startBillingConnection() {
        // Only one client is built, and later calls do nothing while billingClient is non-null.
        if (billingClient != null) {
            return
        }
        runCatching {
            val application = AppContextHolder.app
            val clientBuilder = BillingClient.newBuilder(application)
            val builder = clientBuilder.setListener(PurchaseCallbacks(0, this))
            val builderResult = builder.enablePendingPurchases()
            val client = builderResult.build()
            // The client is stored before startConnection. If anything in this block throws,
            // onFailure sets it back to null so a later call can try again.
            billingClient = client
            client.startConnection(ClipShape(1, this))
        }.onFailure { error ->
            billingClient = null
            // The failure is shown to the user only through errorState.
            setError("当前设备暂不支持 Google Play 结算")
        }
    }

    fun start() = startBillingConnection()

    fun retryPendingClaim() {
        val preferences = AppPreferences.preferences
        val productId = preferences.getString("billing.pendingClaim.productId", null)
        val token = preferences.getString("billing.pendingClaim.token", null)
        val plan = preferences.getString("billing.pendingClaim.plan", null)
        // All three fields are needed, and if any one is missing nothing is sent.
        if (productId == null || token == null || plan == null) {
            return
        }
        val userId = preferences.getString("billing.pendingClaim.userId", null)
        val currentUserId = APIClient.userId
        // A logged-in user is required. A claim saved without a user id goes to whoever is logged
        // in now, while one saved for another user keeps waiting.
        if (currentUserId == null) {
            return
        }
        if (userId != null && userId != currentUserId) {
            return
        }
        // The send runs in scope, and this method returns before it finishes.
        scope.launch { SendPurchaseJob(productId, token, plan).run() }
    }

    fun savePendingClaim(purchase: Purchase) {
        val productIds = purchase.products
        var productId: String? = null
        // Takes the first membership product in the purchase's list, and a purchase with neither
        // product saves nothing.
        for (pid in productIds) {
            if (pid == "com.lordalor.membership.monthly" ||
                pid == "com.lordalor.membership.yearly"
            ) {
                productId = pid
                break
            }
        }
        if (productId == null) return
        // Only the two membership ids get past the loop, so any id other than the monthly one here
        // is the yearly one.
        val plan = if (productId == "com.lordalor.membership.monthly") "monthly" else "yearly"
        val token = purchase.purchaseToken
        val preferences = AppPreferences.preferences
        val editor = preferences.edit()
        editor.putString("billing.pendingClaim.productId", productId)
            .putString("billing.pendingClaim.token", token)
            .putString("billing.pendingClaim.plan", plan)
            .putString("billing.pendingClaim.userId", APIClient.userId)
        // The claim is written before the job is launched, so retryPendingClaim can still find it
        // if that job never finishes. A null user id stores no key at all.
        editor.apply()
        scope.launch { SaveTokenJob(productId, purchase, plan)() }
    }

    fun clearPendingClaim() {
        val preferences = AppPreferences.preferences
        val editor = preferences.edit()
        editor.remove("billing.pendingClaim.productId")
            .remove("billing.pendingClaim.token")
            .remove("billing.pendingClaim.plan")
            .remove("billing.pendingClaim.userId")
        editor.apply()
    }

    fun onPurchasesUpdated(purchases: List<Purchase>) {
        // Only purchases in state 1 (purchased) that contain a membership product count here.
        val membershipPurchases = purchases.filter { purchase -> isMembershipPurchase(purchase) }
        val unacknowledged = membershipPurchases.filter { !it.isAcknowledged }
        unacknowledged.forEach { purchase ->
            val client = billingClient ?: return@forEach
            scope.launch { AcknowledgePurchaseJob(client, purchase)() }
        }
        val productId = findMembershipProductId(membershipPurchases)
        // Stores the full product id, or null when there is no membership purchase.
        setPlan(productId)
        // Traces: any membership purchase sets the member flag to true. No membership, no claim
        // for this user and no pending purchase clears both flag and plan. A claim saved for this
        // user leaves the flag unchanged.
        if (membershipPurchases.isNotEmpty()) {
            setMember(true)
        } else if (!hasPendingClaimForUser()) {
            // Membership is kept while any purchase is still pending (state 2).
            if (purchases.none { it.purchaseState == 2 }) {
                setMember(false)
                setPlan(null)
            }
        }
        // Every update saves each membership purchase again and launches a SaveTokenJob for each.
        // The saves overwrite the same keys, so the last purchase's values remain.
        membershipPurchases.forEach { savePendingClaim(it) }
    }

    fun isMembershipPurchase(purchase: Purchase): Boolean {
        if (purchase.purchaseState != 1) {
            return false
        }
        val products = purchase.products
        if (products.isEmpty()) {
            return false
        }
        return products.any { productId ->
            productId == "com.lordalor.membership.monthly" ||
                productId == "com.lordalor.membership.yearly"
        }
    }

    /**
     * Returns the first membership id in list order. For example, a yearly purchase listed before
     * a monthly one gives the yearly id, and an empty list gives null.
     */
    fun findMembershipProductId(purchases: List<Purchase>): String? {
        for (purchase in purchases) {
            for (productId in purchase.products) {
                if (productId == "com.lordalor.membership.monthly" ||
                    productId == "com.lordalor.membership.yearly"
                ) {
                    return productId
                }
            }
        }
        return null
    }
}
