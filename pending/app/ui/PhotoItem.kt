package app.ui

import com.lordalor.app.data.PhotoMemory
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Both date properties come from memory.date; date drops the time of day.
 */
data class PhotoItem(val memory: PhotoMemory) : MemoryItem() {
    override val date: LocalDate get() = memory.date.toLocalDate()
    override val dateTime: LocalDateTime get() = memory.date
}
