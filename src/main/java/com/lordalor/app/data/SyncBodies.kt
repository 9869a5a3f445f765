package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** POST files/commit after a presigned upload. */
@Serializable
data class CommitBody(val bucket: String, val objectKey: String)

/** POST membership/claim for a Play purchase. */
@Serializable
data class ClaimMembershipBody(val platform: String, val productId: String, val purchaseToken: String, val plan: String)

/** Answer of POST couple/rotate-code. */
@Serializable
data class PairingCodeResponse(
    @SerialName("pairing_code") val pairingCode: String,
    @SerialName("pairing_code_created_at") val pairingCodeCreatedAt: String? = null,
)

/** POST usage/page-views: views counted per page since the last flush. */
@Serializable
data class UsageTrackerBody(val events: List<UsageTrackerItem>)
