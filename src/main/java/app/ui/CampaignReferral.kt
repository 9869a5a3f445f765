/*
 * Serializable referral record; url defaults to empty and applied to null when absent from input.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CampaignReferral(
    @JvmField val code: String,
    @JvmField val url: String = "",
    val applied: Boolean? = null,
)
