/*
 * Shows a check-in display as a composable, chosen by kind. Kind 0 shows a progress bar of
 * checkedCount against the number of date slots. Other kinds draw a Sunday-first weekday header,
 * then the slots in rows of seven, then a line with the count. Each square gets the accent colour
 * when its date is among AppStore's check-in dates.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.accentColor
import app.icons.mutedColor
import app.icons.inkColor as textColor
import app.icons.AppTheme.textStyle
import com.lordalor.app.data.AppStore
import java.time.LocalDate

class CheckInCalendar(
    val checkedCount: Int,
    val kind: Int,
    val dates: List<LocalDate?>,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The total is dates.size, which counts null slots as well as real dates.
                showProgressBar(checkedCount, dates.size)
            }

            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The header cells use the same 15 dp size and 4 dp spacing as the day
                            // squares, so the header columns line up with the grid below.
                            listOf("日", "一", "二", "三", "四", "五", "六").forEach { day ->
                                Box(Modifier.size(15.dp), contentAlignment = Alignment.Center) {
                                    Text(day, style = textStyle(9.5.sp, color = textColor()))
                                }
                            }
                        }
                        // Empty slots are null and are never shown as checked.
                        dates.chunked(7).forEach { week ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A last week with fewer than seven slots gives a shorter row. For
                                // example, 31 slots give four full rows and a final row of three.
                                week.forEach { day ->
                                    val checked = day != null && day in AppStore.checkInDates()
                                    Box(
                                        Modifier
                                            .size(15.dp)
                                            .clip(RoundedCornerShape(3.dp))
                                            .background(if (checked) accentColor() else mutedColor(), RectangleShape),
                                    )
                                }
                            }
                        }
                    }
                    // The number shown is checkedCount as passed in, not a count of the coloured
                    // squares.
                    Text("本月已打卡 $checkedCount 天", style = textStyle(11.sp, color = textColor()))
                }
            }
        }
    }
}
