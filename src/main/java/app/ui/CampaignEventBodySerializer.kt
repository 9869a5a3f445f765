/*
 * Serializable wrapper holding a list of CampaignEvent entries under events.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CampaignEventBody(
    val events: List<CampaignEvent>,
)
