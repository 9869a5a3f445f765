/*
 * Maps a time of day to one of four periods using half-open hour ranges.
 */
package app.ui

import java.time.LocalDateTime

/** 按时刻划分时段:5-10 晨光 / 10-17 白昼 / 17-19:30 黄昏 / 其余 夜空。 */
object TimeOfDayHelper {
    fun dayPeriodAt(time: LocalDateTime): DayPeriod {
        // Seconds are ignored and the bounds are exclusive. For example, 19:30 becomes 19.5, which
        // falls to NIGHT, while 04:59 is also NIGHT.
        val hours = time.hour.toFloat() + time.minute / 60f
        return when {
            hours >= 5f && hours < 10f -> DayPeriod.DAWN
            hours >= 10f && hours < 17f -> DayPeriod.DAY
            hours >= 17f && hours < 19.5f -> DayPeriod.DUSK
            else -> DayPeriod.NIGHT
        }
    }

    fun currentDayPeriod(): DayPeriod = dayPeriodAt(LocalDateTime.now())
}
