package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name as declared inside SyncService
@Serializable
@SerialName("com.lordalor.app.data.SyncService.DiaryRow")
data class DiaryRow(
    val id: String = "",
    @SerialName("couple_id") val coupleID: String = "",
    @SerialName("author_id") val authorID: String? = null,
    val mood: String = "",
    val content: String = "",
    @SerialName("created_at") val createdAt: String = "",
)
