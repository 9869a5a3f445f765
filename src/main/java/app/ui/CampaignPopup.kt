package app.ui

import kotlinx.serialization.Serializable

/**
 * Popup campaign settings in which every field has a default, so any subset can be decoded, with
 * cta falling back to a fixed Chinese label.
 */
@Serializable
data class CampaignPopup(
    val enabled: Boolean = true,
    val title: String = "",
    val body: String = "",
    val cta: String = "去看看",
    val frequency: String? = null,
    val audience: String? = null,
    val minVersion: String? = null,
)
