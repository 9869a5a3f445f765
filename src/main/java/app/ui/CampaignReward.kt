/*
 * Serializable reward record holding a task key, day count and grantedAt text.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CampaignReward(
    val taskKey: String,
    val days: Int,
    val grantedAt: String = "",
)
