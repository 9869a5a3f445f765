package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService {

    /**
     * archivedAt has no default, so it must always be given; null is allowed.
     */
    @Serializable
    data class WhisperArchivePatch(
        @SerialName("archived_at")
        val archivedAt: String?,
    )

    /**
     * Defaults let rows decode when keys are missing.
     */
    @Serializable
    data class WhisperPresenceRow(
        @SerialName("couple_id")
        val coupleID: String = "",
        @SerialName("user_id")
        val userID: String = "",
        @SerialName("seen_at")
        val seenAt: String = "",
    )

    @Serializable
    private data class WxOrderBody(
        val plan: String,
    )

    @Serializable
    private data class UploadEnvelopesResult(
        val saved: Int = 0,
    )
}
