package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService(
    private val db: TokenDb,
) {

    /**
     * SerialName sends the JSON key as "is_enabled", not the property name.
     */
    @Serializable
    data class AlarmEnabledBody(@SerialName("is_enabled") val isEnabled: Boolean)

    @Serializable
    data class AlarmAckBody(@SerialName("acked_at") val ackedAt: String)
}
