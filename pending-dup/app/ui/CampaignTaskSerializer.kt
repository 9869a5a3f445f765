package app.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 活动任务
@Serializable
@SerialName("com.lordalor.app.ui.CampaignTask")
internal data class CampaignTask(
    val key: String,
    val type: String,
    val target: Int = 1,
    val days: Int = 1,
    val title: String = "",
    val desc: String = "",
    val reward: String = "",
    val cta: String = "",
)
