/*
 * Defines the request body that carries a referral code for serialization.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class ReferralApplyBody(
    val code: String,
)
