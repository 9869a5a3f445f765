package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService {
    /**
     * Every field has a default, so a row missing a key still decodes with that default;
     * SerialName maps the snake_case keys onto these properties.
     */
    @Serializable
    data class AlarmRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val time: String = "",
        val message: String = "",
        @SerialName("is_enabled") val isEnabled: Boolean = true,
        @SerialName("repeat_rule") val repeatRule: String = "daily",
        @SerialName("once_date") val onceDate: String? = null,
        val ringtone: String = "chime",
        val category: String = "other",
        val target: String = "both",
        @SerialName("snooze_minutes") val snoozeMinutes: Int = 10,
        val greet: Boolean = false,
        @SerialName("author_id") val authorID: String? = null,
        @SerialName("acked_by") val ackedBy: String? = null,
        @SerialName("acked_at") val ackedAt: String? = null
    )
}
