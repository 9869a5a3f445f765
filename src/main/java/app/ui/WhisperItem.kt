/*
 * Wraps an Interaction as a MemoryItem, so both its date and its date-time come from sentAt.
 */
package app.ui

import com.lordalor.app.data.Interaction
import java.time.LocalDate
import java.time.LocalDateTime

data class WhisperItem(
    @JvmField val note: Interaction,
) : MemoryItem() {
    override fun getDate(): LocalDate = note.sentAt.toLocalDate()
    override fun getDateTime(): LocalDateTime = note.sentAt
}
