/*
 * Two upload results that the serializer reads from JSON. The defaults let a body that lacks a
 * field still decode.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

object SyncService {
    @Serializable
    data class PresignResult(
        val uploadUrl: String = "",
    )
    @Serializable
    data class UploadEnvelopesResult(
        val accepted: Int = 0,
    )
}
