package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService {

    /**
     * Every field has a default, so a row missing a column still decodes; only userID may hold
     * null.
     */
    @Serializable
    data class SavingsRecordRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("goal_id") val goalID: String = "",
        @SerialName("user_id") val userID: String? = null,
        val amount: Double = 0.0,
        @SerialName("created_at") val createdAt: String = "",
    )

    /**
     * SerialName maps snake_case keys; only updatedBy and remindBefore accept null.
     */
    @Serializable
    data class ScheduleRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val date: String = "",
        val category: String = "",
        val note: String = "",
        @SerialName("updated_by") val updatedBy: String? = null,
        @SerialName("remind_before") val remindBefore: String? = null,
    )

}
