/*
 * Defines a serializable record of one dated quiz answer with its question and author.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Omitting id gives each answer a random UUID.
 */
@Serializable
data class QuizAnswer(
    val id: String = UUID.randomUUID().toString(),
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate,
    val question: String,
    val answer: String,
    val author: String,
)
