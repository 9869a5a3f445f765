/*
 * Serializable wrapper holding a single togetherDate string, which has no default value.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.TogetherDatePatch")
internal data class TogetherDatePatch(val togetherDate: String)
