/*
 * Serializable request body holding the new phone number plus the oldCode and code strings.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneBody(val newPhone: String, val oldCode: String, val code: String)
