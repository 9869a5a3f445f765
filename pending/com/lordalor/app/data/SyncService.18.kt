package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SyncService {
    /**
     * Every field has a default, so a row missing any key still decodes; SerialName maps the
     * snake_case column keys onto these properties.
     */
    @Serializable data class PhotoRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("author_id") val authorID: String? = null,
        val caption: String = "",
        @SerialName("file_path") val filePath: String = "",
        @SerialName("created_at") val createdAt: String = "",
        val bytes: Int? = null,
        @SerialName("crypto_version") val cryptoVersion: Int? = null,
    )

    /** Request body asking for a presigned upload. */
    @Serializable private data class PresignBody(
        val kind: String,
        val contentType: String,
        val filename: String? = null,
        val sizeBytes: Int? = null,
    )

}
