/*
 * Holds one time capsule row as encoded to or decoded from JSON with snake_case keys.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings, except author_id, which decodes to null.
 */
@Serializable
@SerialName("com.lordalor.app.data.SyncService.TimeCapsuleRow")
data class TimeCapsuleRow(
    val id: String = "",
    @SerialName("couple_id") val coupleID: String = "",
    @SerialName("author_id") val authorID: String? = null,
    val content: String = "",
    @SerialName("unlock_date") val unlockDate: String = "",
    @SerialName("created_at") val createdAt: String = ""
)
