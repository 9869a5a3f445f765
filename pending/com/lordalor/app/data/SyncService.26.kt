package com.lordalor.app.data

import kotlinx.serialization.Serializable

object SyncService {
    @Serializable
    data class HealthResult(
        val status: String = "",
    )

    /**
     * A body with no message field reads as "ok".
     */
    @Serializable
    data class MessageResult(
        val message: String = "ok",
    )

    @Serializable
    data class PresignResult(
        val uploadUrl: String = "",
    )
    @Serializable
    data class UploadEnvelopesResult(
        val accepted: Int = 0,
    )
    @Serializable
    data class UploadEnvelopeRequest(
        val recipientUserId: String,
        val ciphertext: String,
        val nonce: String,
        val encapsulatedKey: String,
        val keyVersion: Int = 1,
        val lockTime: String? = null,
    )
    @Serializable
    data class UploadBlobPresignRequest(
        val contentType: String,
        val contentLength: Long,
        val sha256: String? = null,
        val retentionDays: Int? = null,
    )
    suspend fun wxOrderStatus(orderId: String): WxOrderStatus = APIClient.request(path = "wxpay/orders/$orderId")
}
