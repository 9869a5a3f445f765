package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.paperCard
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

/** Fields of the record dialog: start date (tap opens the picker), period length 1..15, cycle 20..45. */
@Composable
fun PeriodComposerFields(startDate: LocalDate, periodLength: Int, cycleLength: Int, onPickDate: () -> Unit,
                         onPeriodLengthChange: (Int) -> Unit, onCycleLengthChange: (Int) -> Unit) =
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("开始日期", style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
            Row(Modifier.fillMaxWidth().paperCard().clickable(onClick = onPickDate).padding(14.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(startDate.format(fullDateFormatter), style = AppTheme.textStyle(15.sp, color = AppTheme.textPrimary))
                Spacer(Modifier.weight(1f))
                Icon(AppIcons.pickerIcon().a, "选择开始日期", Modifier.size(16.dp), tint = AppTheme.textTertiary)
            }
        }
        DayStepper("持续天数", periodLength, 1..15, onPeriodLengthChange)
        DayStepper("月经周期", cycleLength, 20..45, onCycleLengthChange)
    }
