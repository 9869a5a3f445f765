/*
 * Describes an alarm for kotlinx.serialization, mapping camelCase properties to snake_case keys;
 * id, coupleID, time, message, isEnabled and repeatRule are required, and the rest fall back to
 * defaults.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, any missing defaulted field takes its default. With Json's default settings,
 * fields that equal their defaults are left out when encoding.
 */
@Serializable
@SerialName("com.lordalor.app.data.SyncService.AlarmWriteBody")
data class AlarmWriteBody(
    val id: String,
    @SerialName("couple_id") val coupleID: String,
    val time: String,
    val message: String,
    @SerialName("is_enabled") val isEnabled: Boolean,
    @SerialName("repeat_rule") val repeatRule: String,
    @SerialName("once_date") val onceDate: String? = null,
    val ringtone: String = "chime",
    val category: String = "other",
    val target: String = "partner",
    @SerialName("snooze_minutes") val snoozeMinutes: Int = 10,
    val greet: Boolean = false,
)
