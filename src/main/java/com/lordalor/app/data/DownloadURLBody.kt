/*
 * Serializable body pairing a kind with an object key; one-argument constructor defaults kind to
 * "avatar".
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class DownloadURLBody(
    val kind: String,
    val objectKey: String,
) {
    constructor(objectKey: String) : this(kind = "avatar", objectKey = objectKey)
}
