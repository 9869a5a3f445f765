/*
 * Holds a reminder's id, local date-time, title and body as value data.
 */
package evtedex

import java.time.LocalDateTime

data class Reminder(
    val id: String,
    val at: LocalDateTime,
    val title: String,
    val body: String
)
