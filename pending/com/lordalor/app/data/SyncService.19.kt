package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService {

    /**
     * Every field has a default, so rows missing any column still decode instead of throwing.
     */
    @Serializable
    data class SavingsGoalRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val target: Double = 0.0,
        val saved: Double = 0.0,
        @SerialName("updated_by") val updatedBy: String? = null,
    )

    /**
     * v4Capable defaults to true when callers pass only the key.
     */
    @Serializable
    private data class RegisterDeviceKeyBody(
        val publicKey: String,
        val v4Capable: Boolean = true,
    )
}
