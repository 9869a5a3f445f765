package app.ui

import kotlinx.serialization.Serializable

/**
 * Only code is required. An absent applied stays null, which is distinct from false.
 */
@Serializable
data class CampaignReferral(
    val code: String,
    val url: String = "",
    val applied: Boolean? = null,
)
