package app.ui

import java.time.LocalDate

/**
 * Data class: equality and hashing compare both date and title.
 */
data class DaySelection(val date: LocalDate, val title: String) {
    /** As DispatchTask2 kind 5 builds it, title first. */
    constructor(title: String, date: LocalDate) : this(date, title)

    companion object
}
