package com.lordalor.app.data

import kotlinx.serialization.Serializable
import java.time.LocalDateTime

@Serializable
data class PhotoMemory(
    val id: String = java.util.UUID.randomUUID().toString(),
    @Serializable(with = LocalDateTimeSerializer::class) val date: LocalDateTime,
    val caption: String,
    val fileName: String,
    val author: String,
)
