/*
 * Holds a month-day birthday and works out its next calendar date and the days left until it.
 */
package com.lordalor.app.data

import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

data class Birthday(val month: Int, val day: Int) {
    init {
        require(month in 1..12 && day in 1..31) { "生日不合法：$month-$day" }
    }
    fun displayText(): String = "$month 月 $day 日"

    // The names the profile form reads.
    val m: Int get() = month
    val d: Int get() = day
    fun daysUntilNext(): Long = daysUntilBirthday(this)

    /** 下一次过生日的公历日期（今天过就算今天） */
    fun nextOccurrence(from: LocalDate): LocalDate {
        // The day is clamped to the month's length, so day 31 in April gives April 30, and day 29
        // in February 2025 gives February 28.
        val thisYear = LocalDate.of(from.year, month, day.coerceAtMost(YearMonth.of(from.year, month).lengthOfMonth()))
        if (!thisYear.isBefore(from)) return thisYear
        val next = from.year + 1
        return LocalDate.of(next, month, day.coerceAtMost(YearMonth.of(next, month).lengthOfMonth()))
    }

    companion object {
        fun daysUntilBirthday(birthday: Birthday): Long {
            val today = LocalDate.now()
            // This is 0 on the birthday itself, because nextOccurrence returns today in that case.
            return ChronoUnit.DAYS.between(today, birthday.nextOccurrence(today))
        }
    }
}
