package com.lordalor.app.data

import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A missing id gets a fresh random UUID string on construction.
 */
@Serializable
data class DiaryEntry(
    val id: String = UUID.randomUUID().toString(),
    @Serializable(with = LocalDateTimeSerializer::class)
    @JvmField val date: LocalDateTime,
    @JvmField val text: String,
    @JvmField val mood: String,
    val author: String,
) {
    // The names the diary detail reads them by: the mood is its tag, the text its content.
    val tag: String get() = mood
    val content: String get() = text
    val createdAt: LocalDateTime get() = date
}
