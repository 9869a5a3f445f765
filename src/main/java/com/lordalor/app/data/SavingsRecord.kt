package com.lordalor.app.data

import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Serializable

/** 存钱记录 */
@Serializable
data class SavingsRecord(
    val id: String = UUID.randomUUID().toString(),
    val goalID: String,
    val userID: String? = null,
    val amount: Double,
    @Serializable(with = LocalDateTimeSerializer::class)
    @JvmField val date: LocalDateTime,
)
