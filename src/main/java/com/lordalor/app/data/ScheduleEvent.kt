/*
 * Holds one calendar event, with its date serialized through LocalDateTimeSerializer, and works
 * out the next day the event falls on.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.util.UUID
import kotlinx.serialization.Serializable

/** 一条日程事件 */
@Serializable
data class ScheduleEvent(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    @JvmField val date: LocalDateTime,
    val category: String,
    val note: String,
    /** 最后编辑者，可为 null */
    val updatedBy: String? = null,
    /** 提前提醒设置，可为 null */
    val remindBefore: String? = null
) {
    /**
     * A category equal to the literal 纪念日 marks an event as yearly, and every recurrence alias
     * below reads this one flag.
     */
    val isAnniversary get() = category == "纪念日"

    // Other names callers use.
    val content: String get() = note
    val typeLabel: String get() = category
    val reminder: String? get() = remindBefore
    val dateTime: LocalDateTime get() = date
    val time: LocalTime get() = date.toLocalTime()
    val isYearly: Boolean get() = isAnniversary
    val isRecurring: Boolean get() = isAnniversary

    /** 拿到指定 today 之后（含 today）的下一次发生日；非纪念日即原始日期 */
    fun nextOccurrence(today: LocalDate): LocalDate {
        val base = date.toLocalDate()
        if (!isAnniversary) return base
        // An anniversary whose first date lies in a later year than today is returned unchanged.
        if (base.year > today.year) return base
        val month = base.monthValue
        val day = base.dayOfMonth
        fun at(year: Int): LocalDate {
            // Clamping to the month length handles Feb 29: a base of 2020-02-29 with today
            // 2023-03-01 gives 2023-02-28. That date is before today, so the result is 2024-02-29.
            val max = YearMonth.of(year, month).lengthOfMonth()
            return LocalDate.of(year, month, minOf(day, max))
        }
        val thisYear = at(today.year)
        return if (!thisYear.isBefore(today)) thisYear else at(today.year + 1)
    }
}
