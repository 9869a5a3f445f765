/*
 * Draws a period record in one of two forms, chosen by index. Index 0 gives a row with an icon,
 * the start date, a duration and cycle line, and an ongoing tag. Any other index delegates to
 * PeriodCalendarCard.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.PeriodRecord
import app.icons.SkinDimens as AppDimens
import app.icons.AppTheme
import app.icons.PaperTag
import app.icons.PeriodRecordIcon

/**
 * 经期记录行：展示开始日期、持续天数与周期长度，进行中时附带标签；其余模式渲染月历。
 */
class CampaignProgressCard(
    val index: Int,
    val record: PeriodRecord,
) {
    /**
     * Always selects index 1, which shows the calendar card for the record.
     */
    constructor(record: PeriodRecord, changed: Int) : this(1, record)

    @Composable
    operator fun invoke() {
        // Only 0 gives the row; 1 and every other value fall through to the same calendar card.
        when (this.index) {
            0 -> {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon sits in a 34dp rounded tile tinted with the accent at 10% alpha.
                    Box(
                        Modifier
                            .size(34.dp)
                            .clip(RoundedCornerShape(AppDimens.corner))
                            .background(AppTheme.accent.copy(alpha = 0.1f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(PeriodRecordIcon, null, Modifier.size(16.dp), tint = AppTheme.accent)
                    }
                    // weight(1f) takes the width left over, which pushes the ongoing tag to the
                    // row's end.
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            record.startDate.format(fullDateFormatter),
                            style = AppTheme.textStyle(15.sp, Q0.t_2.n, AppTheme.textPrimary),
                        )
                        // Uses actualDuration() rather than the stored duration, giving text such
                        // as "持续 5 天 · 周期 28 天" for a 5-day period in a 28-day cycle.
                        Text(
                            "持续 " + record.actualDuration() + " 天 · 周期 " + record.cycleLength + " 天",
                            style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary),
                        )
                    }
                    // The tag appears only while the record is ongoing, so finished records show
                    // just the icon and the text.
                    if (record.isOngoing) {
                        PaperTag("进行中", color = AppTheme.accent)
                    }
                }
            }

            1 -> {
                PeriodCalendarCard(record)
            }

            else -> {
                PeriodCalendarCard(record)
            }
        }
    }
}
