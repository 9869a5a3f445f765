package com.lordalor.app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes.
 */
@Serializable
data class Envelope(val v: Int = 1, val epk: String = "", val ct: String = "")
