package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Period record row exchanged during sync; serialized with snake_case keys.
 */
@Serializable
@SerialName("com.lordalor.app.data.SyncService.PeriodRecordRow")
data class PeriodRecordRow(
    val id: String = "",
    @SerialName("couple_id") val coupleID: String = "",
    @SerialName("start_date") val startDate: String = "",
    val duration: Int = 0,
    @SerialName("cycle_length") val cycleLength: Int = 0,
    @SerialName("end_date") val endDate: String? = null,
    @SerialName("updated_by") val updatedBy: String? = null
)
