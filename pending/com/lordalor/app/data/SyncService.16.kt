package com.lordalor.app.data

import kotlinx.serialization.Serializable

/**
 * Every KeyState field has a default, so decoding tolerates absent fields.
 */
class SyncService {
    // V4 key 状态
    @Serializable
    data class KeyState(
        val coupleId: String? = null,
        val devices: List<KeyDevice> = emptyList(),
        val myEnvelope: String? = null,
        val envelopedDevices: List<EnvelopedDevice> = emptyList(),
        val fingerprint: String? = null,
        val v4Ready: Boolean = false,
        val escrowPublicKey: String? = null,
        val hasEscrow: Boolean = false,
    )

    /**
     * Wraps the ids so they serialize under a single ids field.
     */
    @Serializable
    private data class MarkReadIdsBody(val ids: List<String>)
}
