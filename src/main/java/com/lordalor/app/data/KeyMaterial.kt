/*
 * Pairs a public key, kept as a Base64 string, with a PrivateKey.
 */
package com.lordalor.app.data

import java.security.PrivateKey

data class KeyMaterial(val publicKeyBase64: String, val privateKey: PrivateKey)
