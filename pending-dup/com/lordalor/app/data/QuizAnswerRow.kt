/*
 * Models one quiz answer record whose snake_case keys map onto camelCase properties.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds even when keys are absent.
 */
@Serializable
@SerialName("com.lordalor.app.data.SyncService.QuizAnswerRow")
data class QuizAnswerRow(
    val id: String = "",
    @SerialName("couple_id")
    val coupleID: String = "",
    @SerialName("user_id")
    val userID: String = "",
    @SerialName("question_date")
    val questionDate: String = "",
    val question: String = "",
    val answer: String = ""
)
