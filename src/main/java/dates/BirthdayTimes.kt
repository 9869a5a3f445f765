package dates

import com.lordalor.app.data.Birthday
import java.time.LocalDateTime

/** The next birthday at 09:00; today's counts while 09:00 is still ahead. */
fun Birthday.birthdayAt(now: LocalDateTime): LocalDateTime {
    val today = nextOccurrence(now.toLocalDate()).atTime(9, 0)
    return if (today.isAfter(now)) today else nextOccurrence(now.toLocalDate().plusDays(1)).atTime(9, 0)
}
