package app.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 活动主体：id/slug/title 必有，其余缺省时为空；badge、theme、entryEnabled 可为 null。 */
@Serializable
@SerialName("com.lordalor.app.ui.CampaignInfo")
data class CampaignInfo(
    @JvmField val id: String,
    val slug: String,
    val title: String,
    val startsAt: String = "",
    val endsAt: String = "",
    val hero: CampaignHero = CampaignHero(),
    val tasks: List<CampaignTask> = emptyList(),
    val rules: String = "",
    val badge: String? = null,
    val theme: String? = null,
    val entryEnabled: Boolean? = null,
)
