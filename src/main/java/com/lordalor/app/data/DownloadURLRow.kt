/*
 * Holds a download URL with an optional expiry string that defaults to null.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable(with = DownloadUrlRowSerializer::class)
internal data class DownloadURLRow(
    val url: String,
    val expiresAt: String? = null,
)
