/*
 * Extension functions that give the purchases listener other names for BillingManager members.
 * Each one passes its argument through unchanged, so all behaviour lives in the member it calls.
 */
package app.billing.purchase

import com.android.billingclient.api.Purchase

// Names the purchases listener uses for BillingManager's members.
fun BillingManager.isValidPurchase(purchase: Purchase) = isMembershipPurchase(purchase)
fun BillingManager.findActivePlan(purchases: List<Purchase>) = findMembershipProductId(purchases)
fun BillingManager.setActivePlan(plan: String?) = setPlan(plan)
fun BillingManager.setPremium(isMember: Boolean) = setMember(isMember)
/**
 * handlePurchase only records a pending claim, through savePendingClaim.
 */
fun BillingManager.handlePurchase(purchase: Purchase) = savePendingClaim(purchase)
fun BillingManager.isEntitlementCached() = hasPendingClaimForUser()
