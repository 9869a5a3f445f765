/*
 * Holds one shared photo: its caption, author, stored file name and a date-time serialized by
 * LocalDateTimeSerializer, with a random UUID as the default id.
 */
package com.lordalor.app.data

import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class PhotoMemory(
    val id: String = UUID.randomUUID().toString(),
    @Serializable(with = LocalDateTimeSerializer::class)
    val date: LocalDateTime,
    val caption: String,
    @JvmField val fileName: String,
    val author: String
)
