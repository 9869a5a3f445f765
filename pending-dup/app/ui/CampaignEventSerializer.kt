/*
 * Serializable event carrying one kind string, under a fixed serial name.
 */
package app.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.ui.CampaignEvent")
data class CampaignEvent(val kind: String)
