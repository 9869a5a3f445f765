/*
 * Stores one device key pair as two Base64 strings for serialization.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the CoupleKeyManager-nested form, not this file's package path.
 */
@Serializable
@SerialName("com.lordalor.app.data.CoupleKeyManager.DeviceKeyRecord")
internal data class DeviceKeyRecord(
    val privateKeyB64: String,
    val publicKeyB64: String,
)
