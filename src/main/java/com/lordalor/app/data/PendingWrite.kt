/*
 * Describes one queued request: path, method, JSON body, creation time, and a key that is empty
 * when not given.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class PendingWrite(
    val path: String,
    val method: String,
    val bodyJson: String,
    @JvmField val createdAt: Long,
    val key: String = ""
) {
    override fun toString(): String =
        "Write(path=$path, method=$method, bodyJson=$bodyJson, createdAt=$createdAt, key=$key)"
}
