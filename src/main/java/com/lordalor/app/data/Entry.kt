/*
 * Pairs a URL with an expiry time held as a Long.
 */
package com.lordalor.app.data

data class Entry(
    val url: String,
    val expiresAtMs: Long,
)
