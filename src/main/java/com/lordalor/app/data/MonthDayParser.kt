/*
 * Parses text in MM-DD form into a Birthday, returning null for bad formats or impossible dates.
 */
package com.lordalor.app.data

import java.time.DateTimeException
import java.time.LocalDate
import java.util.regex.Pattern

object MonthDayParser {
    fun parse(text: String?): Birthday? {
        val normalized = text?.trim() ?: ""
        val regex = Pattern.compile("^(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])$")
        if (!regex.matcher(normalized).matches()) return null

        val month = normalized.substring(0, 2).toInt()
        val day = normalized.substring(3, 5).toInt()
        return try {
            // Year 2000 is a leap year, so 02-29 passes, while 02-30 or 04-31 throws and yields
            // null.
            LocalDate.of(2000, month, day)
            Birthday(month, day)
        } catch (e: DateTimeException) {
            null
        }
    }
}
