package app.ui

import kotlinx.serialization.Serializable

/**
 * 活动进度：记录某活动的当前进度值、目标值、完成状态和奖励领取状态。
 */
@Serializable
data class CampaignProgress(
    val key: String = "",
    val current: Int = 0,
    val target: Int = 1,
    val completed: Boolean = false,
    val rewarded: Boolean = false,
    val pending: Boolean? = null,
)
