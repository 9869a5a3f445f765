package app.ui

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent fields decode to null or empty.
 */
@Serializable
data class CampaignSnapshot(
    @JvmField val campaign: CampaignInfo? = null,
    val popup: CampaignPopup? = null,
    val progress: Map<String, Int> = emptyMap(),
    val rewards: List<String> = emptyList(),
    val referral: CampaignReferral? = null,
)
