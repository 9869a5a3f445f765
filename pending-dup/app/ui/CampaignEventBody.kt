/*
 * Serializable body carrying a list of DeviceKeyPair values as events.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CampaignEventBody(
    val events: List<DeviceKeyPair>,
)
