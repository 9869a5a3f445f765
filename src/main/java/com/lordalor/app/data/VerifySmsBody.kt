/*
 * Serializable request body that pairs a phone number with its SMS verification code.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class VerifySmsBody(val phone: String, val code: String)
