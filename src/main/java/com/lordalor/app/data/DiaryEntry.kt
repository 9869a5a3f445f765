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
    val date: LocalDateTime,
    val text: String,
    val mood: String,
    val author: String,
)
