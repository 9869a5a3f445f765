/*
 * Bundles a seed, a pairing code and a coupleKey into one value; only coupleKey may be null.
 */
package com.lordalor.app.data

data class CryptoKeys(
    val seed: String,
    val legacyPairingCode: String,
    val coupleKey: String?
)
