package app.ui

import com.lordalor.app.data.Interaction
import java.time.LocalDate
import java.time.LocalDateTime

data class WhisperItem(
    val note: Interaction,
) : MemoryItem() {
    /**
     * Both date fields derive from sentAt, so they always agree.
     */
    override val date: LocalDate get() = note.sentAt.toLocalDate()
    override val dateTime: LocalDateTime get() = note.sentAt
}
