/*
 * Serializable record with one required string field, kind.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CampaignEvent(
    val kind: String,
)
