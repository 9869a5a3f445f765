/*
 * Converts a CampaignSnapshot to and from its five properties, indexed 0 to 4 as campaign, popup,
 * progress, rewards and referral. Campaign, popup and referral use their own serializers made
 * nullable, while progress and rewards reuse entries 2 and 3 of CampaignSnapshot.childSerializers.
 * Because of that, the descriptor, childSerializers, deserialize and serialize must all keep one
 * index order. Reading builds a presence mask for the CampaignSnapshot constructor. Writing leaves
 * out any property that holds its empty value, unless output.f(descriptor) returns true.
 */
package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable

object CampaignSnapshotSerializer : r5.D_2<CampaignSnapshot> {
    /**
     * The order of these five calls fixes the indices that every method below relies on, and each
     * call passes the same true flag.
     */
    override val descriptor: p5.g_2 = r5.c0_2("com.lordalor.app.ui.CampaignSnapshot", this, 5).apply {
        l("campaign", true)
        l("popup", true)
        l("progress", true)
        l("rewards", true)
        l("referral", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val progressRewards = CampaignSnapshot.childSerializers
        return arrayOf(
            CampaignInfoSerializer.nullable,
            CampaignPopupSerializer.nullable,
            progressRewards[2].value,
            progressRewards[3].value,
            CampaignReferralSerializer.nullable,
        )
    }

    override fun deserialize(decoder: q5.c_2): CampaignSnapshot {
        val descriptor = descriptor
        val input = decoder.c(descriptor)
        val progressRewards = CampaignSnapshot.childSerializers
        // Each index read sets bit 1 shl index, so input holding only popup and rewards ends with
        // 0x2 or 0x8 = 0x0A; absent properties reach the constructor as null.
        var mask = 0
        var campaign: CampaignInfo? = null
        var popup: CampaignPopup? = null
        var progress: Map<*, *>? = null
        var rewards: List<*>? = null
        var referral: CampaignReferral? = null
        // The loop stops when the index is -1. An index outside 0..4 throws UnknownFieldException,
        // and a repeated index passes the value read so far back into the call.
        while (true) {
            val index = input.d(descriptor)
            if (index == -1) break
            when (index) {
                0 -> {
                    campaign = input.A(descriptor, 0, CampaignInfoSerializer, campaign) as CampaignInfo?
                    mask = mask or 0x1
                }
                1 -> {
                    popup = input.A(descriptor, 1, CampaignPopupSerializer, popup) as CampaignPopup?
                    mask = mask or 0x2
                }
                2 -> {
                    progress = input.n(descriptor, 2, progressRewards[2].value as KSerializer<Any?>, progress) as Map<*, *>?
                    mask = mask or 0x4
                }
                3 -> {
                    rewards = input.n(descriptor, 3, progressRewards[3].value as KSerializer<Any?>, rewards) as List<*>?
                    mask = mask or 0x8
                }
                4 -> {
                    referral = input.A(descriptor, 4, CampaignReferralSerializer, referral) as CampaignReferral?
                    mask = mask or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.b(descriptor)
        return CampaignSnapshot(mask, campaign, popup, progress, rewards, referral)
    }

    override fun serialize(encoder: q5.d_2, value: CampaignSnapshot) {
        val descriptor = descriptor
        val output = encoder.c(descriptor)
        val progressRewards = CampaignSnapshot.childSerializers
        if (output.f(descriptor) || value.campaign != null) {
            output.u(descriptor, 0, CampaignInfoSerializer, value.campaign)
        }
        if (output.f(descriptor) || value.popup != null) {
            output.u(descriptor, 1, CampaignPopupSerializer, value.popup)
        }
        // Because the check is equality with an empty map or list, an empty collection is left
        // out, while a null one is not equal to it and is still written.
        if (output.f(descriptor) || value.progress != emptyMap<Any?, Any?>()) {
            output.y(descriptor, 2, progressRewards[2].value as KSerializer<Any?>, value.progress)
        }
        if (output.f(descriptor) || value.rewards != emptyList<Any?>()) {
            output.y(descriptor, 3, progressRewards[3].value as KSerializer<Any?>, value.rewards)
        }
        if (output.f(descriptor) || value.referral != null) {
            output.u(descriptor, 4, CampaignReferralSerializer, value.referral)
        }
        output.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = r5.a0_2.b
}
