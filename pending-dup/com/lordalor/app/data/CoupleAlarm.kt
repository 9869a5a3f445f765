/*
 * Describes one alarm as an immutable serializable value, carrying its schedule, delivery settings
 * and the latest acknowledgment.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Every field except time, message and isEnabled has a default, and id gets a new random UUID
 * string whenever none is passed.
 */
@Serializable
data class CoupleAlarm(
    val id: String = UUID.randomUUID().toString(),
    val time: String,
    val message: String,
    val isEnabled: Boolean,
    val repeatRule: String = "daily",
    val onceDate: LocalDate? = null,   // 一次性闹钟的日期
    val ringtone: String = "chime",
    val category: String = "other",
    val target: String = "both",
    val snoozeMinutes: Int = 10,
    val greet: Boolean = false,        // 是否开启问候音频
    // ─── 确认机制 ───
    val authorID: String? = null,      // 闹钟创建者的 id
    val ackedBy: String? = null,       // 最近一次确认者的 id
    val ackedAt: String? = null,       // 最近一次确认时间
)
