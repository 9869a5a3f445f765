/*
 * Describes one period entry with dates serialized through LocalDateSerializer. It derives the
 * period's length, the next predicted start and whether it is ongoing from startDate, duration,
 * cycleLength and an optional endDate. The later members are other names for these same values.
 */
@file:kotlinx.serialization.UseSerializers(LocalDateSerializer::class)
package com.lordalor.app.data

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.max
import kotlinx.serialization.Serializable

@Serializable
data class PeriodRecord(
    val id: String = UUID.randomUUID().toString(),
    @JvmField val startDate: LocalDate,
    val duration: Int,
    val cycleLength: Int,
    val endDate: LocalDate? = null
) {
    val lengthInDays: Int
        get() = endDate?.let { max(1, ChronoUnit.DAYS.between(startDate, it).toInt() + 1) } ?: duration
    
    val predictedNextStart: LocalDate
        get() {
            val cycle = cycleLength.toLong()
            // A zero or negative cycle cannot be projected, so the day after the start is
            // returned.
            if (cycle <= 0) return startDate.plusDays(1)
            var next = startDate.plusDays(cycle)
            val today = LocalDate.now()
            if (next.isBefore(today)) {
                val daysPassed = ChronoUnit.DAYS.between(next, today)
                val cyclesPassed = daysPassed / cycle
                // Rolls forward to the first cycle boundary strictly after today: with a 28-day
                // cycle and next 30 days ago, it adds 56 and lands 26 days ahead.
                next = next.plusDays((cyclesPassed + 1) * cycle)
            }
            return next
        }
    
    // Other names callers use.
    val periodId: String get() = id
    val periodDays: Int get() = duration
    val cycleDays: Int get() = cycleLength
    val periodLength: Int get() = duration
    fun periodLength(): Int = duration
    fun actualDuration(): Int = lengthInDays
    @JvmName("lengthInDaysValue") fun getLengthInDays(): Int = lengthInDays
    fun nextStartDate(): LocalDate = predictedNextStart
    val nextStartDate: LocalDate get() = predictedNextStart
    fun predictNextStart(): LocalDate = predictedNextStart

    val isOngoing: Boolean
        get() {
            val today = LocalDate.now()
            if (today.isBefore(startDate)) return false
            // With an endDate the end day itself no longer counts; without one the period runs
            // through start plus duration minus one, inclusive.
            return if (endDate != null) today.isBefore(endDate) else !today.isAfter(startDate.plusDays((duration - 1).toLong()))
        }
}
