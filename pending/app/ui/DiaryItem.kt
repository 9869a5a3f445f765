package app.ui

import com.lordalor.app.data.DiaryEntry
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Both date properties come from entry.date; date drops the time of day.
 */
data class DiaryItem(val entry: DiaryEntry) : MemoryItem() {
    override val date: LocalDate get() = entry.date.toLocalDate()
    override val dateTime: LocalDateTime get() = entry.date
}
