package com.lordalor.app.data

import kotlinx.serialization.Serializable

/**
 * Serializable form of the AI-assist setting.
 */
@Serializable
data class AiConfigDto(
    val enabled: Boolean,
    // Optional; decodes to "" when absent.
    val filingNo: String = ""
)
