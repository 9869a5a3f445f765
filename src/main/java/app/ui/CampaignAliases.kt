package app.ui

/** campaigns/active 的响应即活动快照。 */
typealias CampaignsResponse = CampaignSnapshot

/** 活动弹窗的文案（标题、正文、按钮）。 */
typealias ShareInfo = CampaignPopup
