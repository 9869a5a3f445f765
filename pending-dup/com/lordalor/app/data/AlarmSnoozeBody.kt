/*
 * Serializes one string under the snoozed_until key, with the type's serial name set explicitly.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.AlarmSnoozeBody")
data class AlarmSnoozeBody(
    @SerialName("snoozed_until") val snoozedUntil: String,
)
