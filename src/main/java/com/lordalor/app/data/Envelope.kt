package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed serial name survives renaming or moving this class.
 * Every field has a default, so an empty JSON object decodes.
 */
@Serializable
@SerialName("com.lordalor.app.data.E2ECrypto.Envelope")
data class Envelope(
    val v: Int = 1,
    val epk: String = "",
    val ct: String = "",
)
