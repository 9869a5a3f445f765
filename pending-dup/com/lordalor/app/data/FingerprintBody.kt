/*
 * Serializable body holding one required fingerprint string, named under SyncService when
 * serialized.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.FingerprintBody")
data class FingerprintBody(
    val fingerprint: String,
)
