/*
 * Draws a cycle-tracking card as a callable composable: every input comes through the constructor
 * and invoke() stacks it into one centered column. The record branch turns cycleNumber,
 * cycleLength and daysRemaining into a phase chip, an animated progress ring, a 1-based day
 * counter and two stat tiles. The bottom section is chosen by isFemale alone, whether or not a
 * record exists. Both record actions route to onRecord for members and to onUpgrade otherwise, so
 * gating lives here and not in the callbacks.
 */
package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.BulletList
import app.icons.NamedIcon
import app.icons.PrimaryButton
import app.icons.PaperTag as TagChip
import app.icons.AppTheme.accentColor
import app.icons.SkinDimens.smallRadius as cornerRadiusSmall
import app.icons.AppTheme.secondaryColor as cycleColor
import app.icons.AppIcons.Repeat as cycleIcon
import app.icons.AppTheme.headlineStyle as headingStyle
import app.icons.AppTheme.hintColor as hintTextColor
import app.icons.AppIcons.info as infoIcon
import app.icons.CalendarIcon as nextPeriodIcon
import app.icons.AppIcons.Check as periodEndIcon
import app.icons.AppIcons.Drop as periodStartIcon
import app.icons.AppTheme.textSecondary as secondaryTextColor
import app.icons.AppTheme.textStyle
import app.icons.AppTheme.textPrimary as titleTextColor
import com.lordalor.app.data.PeriodRecord
import app.ui.monthDayFormatter as periodDateFormatter
import app.ui.PeriodStatTile as PeriodStatCard

/**
 * Shows the cycle ring and stats when a record exists, otherwise an empty state. Action buttons
 * appear only when isFemale; otherwise a caretaker note is shown.
 */
internal class PeriodCardContent(private val record: PeriodRecord?, private val phase: CyclePhase2, private val cycleNumber: Int?, private val isFemale: Boolean, private val withinCycle: Boolean, private val daysRemaining: Int?, private val isOngoing: Boolean, private val isMember: Boolean, private val onUpgrade: () -> Any?, private val onRecord: () -> Any?) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (record != null) {
                // phase.color holds a packed color value; it is reinterpreted as ULong to build a
                // Compose Color for the chip.
                TagChip(phase.label, color = androidx.compose.ui.graphics.Color(phase.color.toULong()))
                // Ring fill is the day index over cycle length, clamped to 0..1: cycleNumber 6
                // with a 28-day cycle gives about 0.21, 35 of 28 clamps to 1, a null number gives
                // 0, and a zero length divides by 1 instead.
                val progress = ((cycleNumber ?: 0).toFloat() / maxOf(1, record.cycleLength)).coerceIn(0.0f, 1.0f)
                // The ring starts empty and fills up once the card has been shown.
                val started = remember { mutableStateOf(false) }
                // Keyed on Unit, this runs once when the card enters composition; flipping the
                // flag moves the animation target from 0 to progress, and later progress changes
                // animate from the current sweep.
                LaunchedEffect(Unit) {
                    started.value = true
                }
                // The label only names this animation for inspection tooling.
                val ringProgress = animateFloatAsState(
                    if (!started.value) 0.0f else progress,
                    tween(900, easing = FastOutSlowInEasing),
                    label = "periodRing"
                )
                Box(Modifier.padding(vertical = 6.dp).size(190.dp), contentAlignment = Alignment.Center) {
                    Canvas(Modifier.size(190.dp)) {
                        val strokeWidth = 14.dp.toPx()
                        // Background track: a full circle at 15% alpha behind the progress arc.
                        drawArc(
                            color = accentColor.copy(alpha = 0.15f),
                            startAngle = -90f,
                            sweepAngle = 360f,
                            useCenter = false,
                            style = Stroke(strokeWidth)
                        )
                        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; a
                        // progress of 0.25 gives 90 degrees ending at three o'clock, with rounded
                        // ends.
                        drawArc(
                            color = accentColor,
                            startAngle = -90f,
                            sweepAngle = 360f * ringProgress.value,
                            useCenter = false,
                            style = Stroke(strokeWidth, cap = StrokeCap.Round)
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // In the menstruation phase withinCycle picks between an actual and a
                        // predicted period-day label; any other phase shows a plain cycle-day
                        // label.
                        Text(
                            if (phase == CyclePhase2.MENSTRUATION) (if (withinCycle) "经期第" else "预计经期第") else "周期第",
                            style = textStyle(12.sp, color = secondaryTextColor)
                        )
                        // Shown day is cycleNumber plus one, so index 0 reads as day 1 while the
                        // ring is still empty; null also reads as day 1.
                        Text(
                            ((cycleNumber ?: 0) + 1).toString(),
                            style = headingStyle(52.sp, FontWeight.SemiBold, accentColor)
                        )
                        // Menstruation shows a keep-warm note; other phases show days remaining,
                        // with null shown as 0.
                        Text(
                            if (phase == CyclePhase2.MENSTRUATION) "天 · 注意保暖" else "天 · 还有 ${daysRemaining ?: 0} 天",
                            style = textStyle(12.sp, FontWeight.Normal, secondaryTextColor)
                        )
                    }
                }
                // Each tile takes weight 1, so the two split the row width evenly.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The next start date comes from the record and is shown as month and day.
                    val nextDate = record.nextStartDate().format(periodDateFormatter)
                    PeriodStatCard("预计下次", nextDate, "还有 ${daysRemaining ?: 0} 天", nextPeriodIcon, accentColor, Modifier.weight(1.0f))
                    PeriodStatCard("周期", "${record.cycleLength} 天", "持续 ${record.periodLength()} 天", cycleIcon, cycleColor, Modifier.weight(1.0f))
                }
            } else {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NamedIcon("period", tint = accentColor, size = 128)
                    Text("还没有记录", style = headingStyle(16.sp, FontWeight.SemiBold, titleTextColor))
                    // isFemale picks the prompt: the person who records is told to tap the start
                    // button, the other is told the cycle appears once TA records.
                    Text(
                        if (isFemale) "点下面的「大姨妈来了」，这一次就记下了" else "等 TA 记录后，这里会推算周期与下次日期",
                        textAlign = TextAlign.Center,
                        style = textStyle(12.sp, color = hintTextColor)
                    )
                    // The how-to bullet list is shown only to the person who records.
                    if (isFemale) {
                        BulletList(
                            listOf(
                                "来了一次就点「来了」，走了再点「走了」",
                                "之后会自动推算周期与下次日期",
                                "TA 也会收到关怀提醒"
                            ),
                            color = accentColor
                        )
                    }
                }
            }
            // This section sits outside the record check, so it shows in the empty state too.
            if (isFemale) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Members record, the others are offered membership. Label and icon switch
                    // on isOngoing.
                    PrimaryButton(
                        if (isOngoing) "大姨妈走了" else "大姨妈来了",
                        { if (isMember) onRecord() else onUpgrade() },
                        Modifier.fillMaxWidth(),
                        icon = if (isOngoing) periodEndIcon else periodStartIcon
                    )
                    // Shares the button's member check; clip comes before clickable so the ripple
                    // is rounded, and padding after clickable widens the tap area.
                    Text(
                        "详细记录（自定义日期/周期）",
                        modifier = Modifier
                            .clip(RoundedCornerShape(cornerRadiusSmall))
                            .clickable { if (isMember) onRecord() else onUpgrade() }
                            .padding(8.dp),
                        style = textStyle(12.sp, FontWeight.Normal, accentColor)
                    )
                }
            } else {
                // The info icon has no content description, so screen readers skip it and read
                // only the text.
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(infoIcon, null, Modifier.size(15.dp), tint = accentColor)
                    Text("由 TA 记录，你负责贴心照顾", style = textStyle(14.sp, color = secondaryTextColor))
                }
            }
        }
    }
}
