/*
 * Wraps an Anniversary as a MemoryItem; its date-time is midnight at the start of its LocalDate.
 */
package app.ui

import com.lordalor.app.data.Anniversary
import java.time.LocalDate
import java.time.LocalDateTime

/** 纪念项 */
data class AnniversaryItem(@JvmField val item: Anniversary) : MemoryItem() {
    override fun getDate(): LocalDate = item.date
    override fun getDateTime(): LocalDateTime =
        item.date.atStartOfDay()
}
