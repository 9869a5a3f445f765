package com.lordalor.app.data

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.Serializable

@Serializable(with = AnniversarySerializer::class)
data class Anniversary(
    val id: String,
    val title: String,
    val date: LocalDate,
) {
    /**
     * The result is negative once the date has passed and zero on the day itself; today comes from
     * the system default time zone.
     */
    fun daysUntil(): Long {
        val today = LocalDate.now()
        return ChronoUnit.DAYS.between(today, date)
    }

    /** Days to the next time the date comes round: the date itself while ahead, else its day this or next year (as the reminders roll it). */
    fun daysLeft(): Long {
        val today = LocalDate.now()
        return if (date.isBefore(today)) ChronoUnit.DAYS.between(today, Birthday(date.monthValue, date.dayOfMonth).nextOccurrence(today)) else daysUntil()
    }
}
