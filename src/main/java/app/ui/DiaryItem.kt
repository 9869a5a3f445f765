/*
 * Presents a diary entry as a MemoryItem, taking both its day and its timestamp from the entry's
 * date-time.
 */
package app.ui

import com.lordalor.app.data.DiaryEntry
import java.time.LocalDate
import java.time.LocalDateTime

data class DiaryItem(@JvmField val entry: DiaryEntry) : MemoryItem() {
    override fun getDate(): LocalDate = entry.date.toLocalDate()
    override fun getDateTime(): LocalDateTime = entry.date
}
