/*
 * Request body, serialized with kotlinx.serialization, carrying one referral code.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class ReferralApplyBody(
    val code: String
)
