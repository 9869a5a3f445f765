package com.lordalor.app.data

import kotlinx.serialization.Serializable

class SyncService(private val client: ApiClient) {
    /**
     * Empty-string defaults let decoding succeed when the JSON omits a field.
     */
    @Serializable data class KeyDevice(val userId: String = "", val deviceId: String = "", val publicKey: String = "")
    @Serializable data class KeyEnvelope(val recipientUserId: String, val recipientDeviceId: String, val wrappedKey: String)
    @Serializable private data class JoinCoupleBody(val code: String)
}
