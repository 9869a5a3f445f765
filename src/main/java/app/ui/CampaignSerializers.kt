package app.ui

import kotlinx.serialization.KSerializer

/** A task of a campaign, as the snapshot lists it. */
typealias CampaignTaskItem = CampaignTask

/** campaigns/{id}/sync answers with the whole snapshot. */
typealias CampaignSyncResponse = CampaignSnapshot

// The plugin serializers under the names the hand-written serializers use.
val CampaignHeroSerializer: KSerializer<CampaignHero> get() = CampaignHero.serializer()
val CampaignReferralSerializer: KSerializer<CampaignReferral> get() = CampaignReferral.serializer()
val CampaignEventSerializer: KSerializer<CampaignEvent> get() = CampaignEvent.serializer()
val CampaignTaskSerializer: KSerializer<CampaignTask> get() = CampaignTask.serializer()
val AiMsgDtoSerializer: KSerializer<AiMsgDto> get() = AiMsgDto.serializer()
