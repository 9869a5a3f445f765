/*
 * Serializable time capsule record whose dates use custom serializers, with an unlock check
 * against today's system date.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class TimeCapsule(
    val id: String = UUID.randomUUID().toString(),
    @Serializable(with = LocalDateTimeSerializer::class)
    val createdAt: LocalDateTime,
    @Serializable(with = LocalDateSerializer::class)
    @JvmField val unlockDate: LocalDate,
    val content: String,
    val author: String
) {
    // 解锁日期当天及之后视为已解锁
    fun isUnlocked(): Boolean {
        return !LocalDate.now().isBefore(this.unlockDate)
    }
}
