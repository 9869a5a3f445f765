/*
 * Serializable patch carrying only a gender string, required when decoding.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.GenderPatch")
data class GenderPatch(val gender: String)
