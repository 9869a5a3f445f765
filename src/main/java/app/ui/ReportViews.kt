/*
 * Small report building blocks: a centred summary line, a label-and-count row, and two thin
 * forwards. ReportCalendar hands the day count and month cells to CheckInCalendar with a fixed 1,
 * and showProgressBar passes the current composer and a zero changed mask to AppScreensKt
 * explicitly.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.textStyle
import java.time.LocalDate

/** 报告的一句话总结。 */
@Composable
fun ReportSummary(summary: String) {
    // Long summaries wrap inside the 8dp side padding and each line stays centred.
    Text(
        summary,
        Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        textAlign = TextAlign.Center,
        style = textStyle(15.sp, color = AppTheme.textPrimary),
    )
}

/** 报告里的一行统计：名称在左，数字和单位在右。 */
@Composable
fun ReportStatRow(label: String, count: Int, unit: String) {
    // weight(1f) gives the label all spare width, pushing count and unit to the right edge; a long
    // label wraps instead of moving the number.
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), style = textStyle(14.sp, color = AppTheme.textSecondary))
        // The count is larger and bold so it reads before its unit, with a 4dp gap between them.
        Text(count.toString(), style = textStyle(18.sp, FontWeight.Bold, AppTheme.textPrimary))
        Spacer(Modifier.width(4.dp))
        Text(unit, style = textStyle(12.sp, color = AppTheme.textSecondary))
    }
}

/** 月报打卡日历：CheckInCalendar 的月格（周日开头，空位为 null）。 */
@Composable
fun ReportCalendar(checkinDays: Int, cells: List<LocalDate?>) = CheckInCalendar(checkinDays, 1, cells)()

/** CheckInCalendar 的进度条：已打卡天数比总格数。 */
@Composable
fun showProgressBar(done: Int, total: Int) = AppScreensKt.showProgressBar(done, total, currentComposer, 0)
