/*
 * Bundles a seed, a pairing code and a coupleKey into one value; only coupleKey may be null.
 */
package com.lordalor.app.data

data class CryptoKeys(
    @JvmField val seed: String,
    @JvmField val legacyPairingCode: String,
    @JvmField val coupleKey: String?
)
