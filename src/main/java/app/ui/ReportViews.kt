package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.textStyle
import com.lordalor.app.data.AppStore
import java.time.LocalDate

/** 报告的一句话总结。 */
@Composable
fun ReportSummary(summary: String) {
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
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), style = textStyle(14.sp, color = AppTheme.textSecondary))
        Text(count.toString(), style = textStyle(18.sp, FontWeight.Bold, AppTheme.textPrimary))
        Spacer(Modifier.width(4.dp))
        Text(unit, style = textStyle(12.sp, color = AppTheme.textSecondary))
    }
}

private val weekHeader = listOf("日", "一", "二", "三", "四", "五", "六")

/** 月报打卡日历：周日开头，空位为 null；打过卡的日子用强调色圆点标出。 */
@Composable
fun ReportCalendar(checkinDays: Int, cells: List<LocalDate?>) {
    val checked = AppStore.checkinDates
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("本月打卡 $checkinDays 天", style = textStyle(12.sp, FontWeight.Medium, AppTheme.textSecondary))
        Row(Modifier.fillMaxWidth()) {
            weekHeader.forEach {
                Text(it, Modifier.weight(1f), textAlign = TextAlign.Center, style = textStyle(11.sp, color = AppTheme.textSecondary))
            }
        }
        cells.chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                for (i in 0 until 7) {
                    val day = week.getOrNull(i)
                    Box(Modifier.weight(1f).aspectRatio(1f).padding(3.dp), contentAlignment = Alignment.Center) {
                        if (day != null) {
                            val on = day in checked
                            Box(
                                Modifier.fillMaxWidth().aspectRatio(1f).clip(CircleShape)
                                    .background(if (on) AppTheme.accent else AppTheme.textSecondary.copy(alpha = 0.08f)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(day.dayOfMonth.toString(), style = textStyle(11.sp, color = if (on) Color.White else AppTheme.textPrimary))
                            }
                        }
                    }
                }
            }
        }
    }
}
