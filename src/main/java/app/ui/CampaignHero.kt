package app.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 运营横幅文案 */
@Serializable
@SerialName("com.lordalor.app.ui.CampaignHero")
data class CampaignHero(val eyebrow: String = "", val title: String = "", val subtitle: String = "")
