/*
 * Serializable body carrying one wrapped key string, which decoding requires to be present.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.EscrowBody")
data class EscrowBody(
    val wrappedKey: String,
)
