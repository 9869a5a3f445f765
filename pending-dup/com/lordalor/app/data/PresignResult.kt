/*
 * Holds an upload URL together with an object key, decoded through kotlinx.serialization.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.PresignResult")
data class PresignResult(
    val uploadUrl: String,
    val objectKey: String
)
