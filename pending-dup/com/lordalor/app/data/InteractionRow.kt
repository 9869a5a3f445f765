/*
 * Holds one interaction record as a kotlinx-serializable value, mapping snake_case keys such as
 * couple_id onto camelCase properties through @SerialName.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent: the
 * required-looking strings fall back to empty, isRead to false, and the optional fields to null.
 */
@Serializable
data class InteractionRow(
    val id: String = "",
    @SerialName("couple_id") val coupleID: String = "",
    @SerialName("sender_id") val senderID: String? = null,
    val kind: String = "",
    val content: String = "",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("is_read") val isRead: Boolean = false,
    @SerialName("photo_path") val photoPath: String? = null,
    @SerialName("reply_to_id") val replyToId: String? = null,
    @SerialName("burn_after_read") val burnAfterRead: Boolean? = null,
    @SerialName("audio_path") val audioPath: String? = null,
    @SerialName("audio_seconds") val audioSeconds: Double? = null,
    val bytes: Int? = null,
    @SerialName("crypto_version") val cryptoVersion: Int? = null,
    @SerialName("archived_at") val archivedAt: String? = null,
    @SerialName("charge_ms") val chargeMs: Int? = null,
)
