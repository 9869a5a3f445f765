/*
 * Serializable campaign task. Every field except key and type has a default, so input may leave
 * those fields out.
 */
package app.ui

import kotlinx.serialization.Serializable

@Serializable
data class CampaignTask(
    val key: String,
    val type: String,
    val target: Int = 1,
    val days: Int = 1,
    val title: String = "",
    val desc: String = "",
    val reward: String = "",
    val cta: String = "",
)
