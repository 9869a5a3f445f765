package app.ui

import java.time.LocalDate

/**
 * Data class: equality and hashing compare both date and title.
 */
data class DaySelection(val date: LocalDate, val title: String) { companion object }
