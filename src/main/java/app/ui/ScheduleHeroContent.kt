/*
 * Composable content lambda for the schedule summary card. It takes a layout scope, a Composer and
 * a changed mask, and draws only from values captured in its constructor. It first shows how many
 * days remain until the next event, then that event's title and time or a placeholder, and finally
 * a row with this month's count and the ended count.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.PaperComponentsKt.InfoRow
import app.icons.PaperComponentsKt.LabeledField as StatCell
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate

class ScheduleHeroContent(
    val daysUntil: Int?,
    val nextEvent: ScheduleEvent?,
    val nextDate: LocalDate?,
    val accentIndex: Int,
    val monthCount: Int,
    val endedCount: Int,
) : Function3<z.t_2, Composer, Int, Unit> {

    override fun invoke(p1: z.t_2, composer: Composer, p3: Int) {
        val bitFlags = p3
        // Skips the group when the changed bits match 16 and the composer is skipping, leaving the
        // card as last drawn.
        if ((bitFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val styleProvider = AppIcons.getCalendar()
            val days = daysUntil
            // A null or non-positive day count shows "今天" (today) with no suffix; 3 shows "3"
            // followed by "天后" (days later).
            InfoRow(
                styleProvider,
                "下一场日程",
                if ((days ?: 0) <= 0) "今天" else days.toString(),
                null,
                if ((days ?: 0) <= 0) null else "天后",
                0L,
                Z.f_2.b(-901522917, ColorIconLambda(accentIndex, 11), composer),
                composer,
                1572912,
                40,
            )
            val scheduleDate = nextEvent
            val eventDate = nextDate
            // The event details appear only when both the event and its date are present; the two
            // branches use distinct replace group keys.
            if (scheduleDate != null && eventDate != null) {
                composer.startReplaceGroup(639649019)
                val normalStyle = AppTheme.textStyle(D5.l_2.r(16), Q0.t_2.n, AppTheme.getTextColor())
                // The title uses 16 sp text and is passed through O.e3_2.b with the same option
                // values as the time text below.
                O.e3_2.b(scheduleDate.title, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    normalStyle, composer, 0, 3120, 55294)
                // Builds the month number, 月, the day number and 日, followed by the time that
                // formatHourMinute2 takes from the event's own date.
                val monthDayTimeStr = "${eventDate.monthValue}月${eventDate.dayOfMonth}日 ${formatHourMinute2(scheduleDate.date)}"
                val dateStyle = AppTheme.textStyle(D5.l_2.r(12), color = AppTheme.getHintColor())
                O.e3_2.b(monthDayTimeStr, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    dateStyle, composer, 0, 3120, 55294)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(639545200)
                val normalStyle = AppTheme.textStyle(D5.l_2.r(16), Q0.t_2.n, AppTheme.getTextColor())
                // Placeholder meaning "no pending schedule", drawn with the same style as the
                // title.
                O.e3_2.b("暂无待办日程", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    normalStyle, composer, 6, 0, 65534)
                composer.endReplaceGroup()
            }
            // Row with the monthly and finished counters
            val rowPolicy = z.c0_2.b(Arrangement.spacedBy(10.dp), d0.b_2.q, composer, 6)
            // The counter row is emitted as a layout node, with 10 dp spacing, using the same
            // start, set and end sequence as other inline layouts.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(Modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            R.e_2.S(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
            R.e_2.S(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                q3.a_2.j(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            R.e_2.S(composer, ComposeUiNode.SetModifier, rowModifier)
            val monthText = monthCount.toString()
            val monthIcon = AppIcons.getCalendar()
            val monthColor = AppTheme.getAccentColor()
            // Shows the monthly count labelled "本月" (this month) with the unit "条" (items) in the
            // accent color.
            StatCell("本月", monthText, z.e0_2.a(1.0F), "条", monthIcon, monthColor, composer, 3078, 0)
            val endedText = endedCount.toString()
            val endedIcon = AppIcons.getDone()
            val endedColor = AppTheme.getCardColor()
            // The ended count is labelled "已结束" (ended), with the done icon and the card color.
            StatCell("已结束", endedText, z.e0_2.a(1.0F), "条", endedIcon, endedColor, composer, 3078, 0)
            // Closes the counter row node opened above.
            composer.endNode()
        }
    }
}
