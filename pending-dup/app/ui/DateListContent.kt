/*
 * Wraps a date, its items and a formatter so that invoking it as a composable passes them to
 * showDiaryDay.
 */
package app.ui

import androidx.compose.runtime.Composable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

private class DateListContent(
    private val date: LocalDate,
    private val items: List<Any>,
    private val formatter: DateTimeFormatter,
) {
    @Composable
    operator fun invoke() {
        showDiaryDay(date, items, formatter)
    }
}
