/*
 * Serializable user and device identifier pair; either field may be absent from decoded input.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.EnvelopedDevice")
data class EnvelopedDevice(
    val userId: String = "",
    val deviceId: String = "",
)
