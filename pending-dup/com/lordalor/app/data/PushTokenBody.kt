/*
 * Pairs a token with a platform label as one serializable object.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.PushTokenBody")
data class PushTokenBody(
    val token: String,
    val platform: String
)
