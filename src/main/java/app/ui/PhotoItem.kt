/*
 * Presents a photo memory as a MemoryItem, taking both its day and its timestamp from the memory's
 * date-time.
 */
package app.ui

import com.lordalor.app.data.PhotoMemory
import java.time.LocalDate
import java.time.LocalDateTime

data class PhotoItem(@JvmField val memory: PhotoMemory) : MemoryItem() {
    override fun getDate(): LocalDate = memory.date.toLocalDate()
    override fun getDateTime(): LocalDateTime = memory.date
}
