package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.lordalor.app.data.PeriodRecord
import java.time.LocalDate
import java.time.YearMonth

// Bodies of the period cards in PeriodScreens.kt.

/** Month grid with phases: PeriodCalendarLambda's branch 4 draws it. */
@Composable
fun PeriodCalendarContent(month: MutableState<YearMonth>, days: List<LocalDate>, record: PeriodRecord, today: LocalDate) {
    PeriodCalendarLambda(month, days, record, today, 4).invoke(currentComposer, 0)
}

/** History rows, newest first; deletable for the one who records. */
@Composable
fun PeriodHistoryList(periods: List<PeriodRecord>, isFemale: Boolean, onDelete: (PeriodRecord) -> Unit) =
    HistoryListContent(periods, isFemale, onDelete)()
