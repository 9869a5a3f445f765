/*
 * Compose screens for recording and viewing period cycles, built from the records in
 * AppStore.periods. PeriodScreen reads the current record through currentPeriod, the gender and
 * the membership state, then stacks cards that appear in a staggered order. Three remembered flags
 * in PeriodScreen (composer open, member dialog open, record pending deletion) decide which dialog
 * appears below the scrolling column. PeriodStatusCard works out the day in the cycle and the
 * phase from the record's dates, and PeriodCalendarCard lays out a fixed month grid. All four card
 * composables here wrap their content in PeriodCard, so they share one surface style.
 */
@file:JvmName("PeriodScreens")
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.purchase.BillingManager
import app.icons.ConfirmDialog
import app.icons.DatePickerDialog as DatePickerSheet
import app.icons.PaperDialog as FormDialog
import app.icons.PaperStyle
import app.icons.RevealItem as RevealOnAppear
import app.icons.AppTheme.accentColor
import app.icons.AppTheme.textStyle as appTextStyle
import app.icons.AppTheme.chipColor as mutedFillColor
import app.icons.AppTheme.numberStyle as numberTextStyle
import app.icons.AppTheme.onAccent as onAccentColor
import app.icons.paperFill
import app.icons.paperSurface
import app.icons.screenBackground
import app.icons.AppTheme.secondaryColor as secondaryAccentColor
import app.icons.AppTheme.textPrimary
import app.icons.AppTheme.textSecondary
import app.icons.AppTheme.textTertiary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Gender
import com.lordalor.app.data.PeriodRecord
import app.ui.CyclePhase as CalendarDayType
import app.ui.CyclePhase2 as PeriodPhase
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min

@JvmField val monthDayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("M月d日")
val fullDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")
val yearMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月")

@Composable
fun PeriodTipCard() {
    // PeriodScreen shows this card only when the stored gender is not FEMALE.
    PeriodCard { ChatContentLambda(3).invoke(currentComposer, 0) }
}

@Composable
fun IconLabel(icon: ImageVector, text: String) {
    // The icon's contentDescription is null, so accessibility services read only the text.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = accentColor)
        Text(text, style = appTextStyle(14.sp, color = textTertiary))
    }
}

@Composable
fun PeriodCalendarCard(record: PeriodRecord) {
    // The displayed month is remembered across recompositions and starts at the current month,
    // while today is read again on every composition.
    val monthState = remember { mutableStateOf(YearMonth.now()) }
    val today = LocalDate.now()
    val firstDay = monthState.value.atDay(1)
    // 以周日为首列补齐前导日期，固定 6 行 42 格
    val leadingDays = firstDay.dayOfWeek.value % 7
    // 42 cells are always enough, because at most 6 leading days plus 31 month days is 37; the
    // rest are filled with days from the next month.
    val days = (0 until 42).map { firstDay.plusDays((it - leadingDays).toLong()) }
    PeriodCard { PeriodCalendarContent(monthState, days, record, today) }
}

@Composable
fun CalendarDayCell(
    date: LocalDate,
    type: CalendarDayType,
    isToday: Boolean,
    inMonth: Boolean,
    modifier: Modifier,
) {
    // This when has no else branch, so it compiles only while its four cases cover every value of
    // the type.
    val textColor = when (type) {
        CalendarDayType.NONE -> if (isToday) accentColor else if (inMonth) textPrimary else textSecondary
        CalendarDayType.PERIOD -> onAccentColor
        CalendarDayType.PREDICTED_PERIOD -> accentColor
        CalendarDayType.OVULATION -> onAccentColor
    }
    // Only PERIOD and OVULATION get a solid fill, which is why their text uses the on-accent
    // color.
    val fill = when (type) {
        CalendarDayType.PERIOD -> accentColor.copy(alpha = 0.85f)
        CalendarDayType.OVULATION -> secondaryAccentColor.copy(alpha = 0.85f)
        else -> null
    }
    // Today gets an accent ring only on a NONE day; on a PERIOD or OVULATION day the fill is drawn
    // instead and the ring is dropped.
    val borderColor = when (type) {
        CalendarDayType.NONE -> if (isToday) accentColor else null
        CalendarDayType.PREDICTED_PERIOD -> accentColor.copy(alpha = 0.6f)
        else -> null
    }
    // Days outside the shown month are drawn at 30% opacity, and the 34dp row height leaves a
    // little space around the 30dp circle.
    Box(
        modifier = modifier.height(34.dp).alpha(if (inMonth) 1.0f else 0.3f),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .then(if (fill != null) Modifier.background(fill) else Modifier)
                .then(if (borderColor != null) Modifier.border(1.5.dp, borderColor, CircleShape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                date.dayOfMonth.toString(),
                style = appTextStyle(
                    12.sp,
                    if (type == CalendarDayType.NONE && !isToday) FontWeight.Normal else FontWeight.SemiBold,
                    textColor,
                ),
            )
        }
    }
}

@Composable
fun PeriodHistoryCard(isFemale: Boolean, onDelete: (PeriodRecord) -> Unit) {
    val periods = AppStore.periods
    val context: Context = LocalContext.current
    PeriodCard { PeriodHistoryList(periods, isFemale, onDelete) }
}

@Composable
@JvmName("PeriodStatTile")
fun PeriodStatTile(
    label: String,
    value: String,
    sub: String,
    icon: ImageVector,
    tint: Color,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, so its size or weight takes effect before the tile
    // surface and the 14dp padding.
    Column(
        modifier = modifier.paperSurface(PaperStyle.Tile).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(13.dp), tint = tint)
            Text(label, style = appTextStyle(12.sp, color = textTertiary))
        }
        Text(value, style = numberTextStyle(20.sp, FontWeight.Bold, textPrimary))
        Text(sub, style = appTextStyle(11.sp, color = textSecondary))
    }
}

@Composable
fun LegendDot(color: Color, label: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(9.dp).background(color, CircleShape))
        Text(label, style = appTextStyle(11.sp, color = textTertiary))
    }
}

@Composable
fun PeriodCard(content: @Composable () -> Unit) {
    // Full width, the Card paper surface and 16dp of inner padding are shared by every card built
    // on this wrapper.
    Box(
        modifier = Modifier.fillMaxWidth().paperSurface(PaperStyle.Card).padding(16.dp),
    ) {
        content()
    }
}

@Composable
@Suppress("UNCHECKED_CAST")
fun PeriodComposerDialog(onDismiss: () -> Unit) {
    // The form starts at today with a 5-day period and a 28-day cycle; remember drops these values
    // when the dialog leaves composition, so each opening starts again from the defaults.
    val startDate = remember { R.g0_2(mutableStateOf(LocalDate.now())) }
    val periodLength = remember { R.d0_2(mutableIntStateOf(5)) }
    val cycleLength = remember { R.d0_2(mutableIntStateOf(28)) }
    val showDatePicker = remember { R.g0_2(mutableStateOf(false)) }

    FormDialog(
        title = "记录生理期",
        onDismiss = onDismiss,
        confirmLabel = "保存",
        onConfirm = SavePeriod(onDismiss, cycleLength, periodLength, startDate),
    ) {
        DialogContentLambda(3, showDatePicker as R.Y_2<Any?>, periodLength as R.Y_2<Any?>, cycleLength as R.Y_2<Any?>, startDate)(
            z.t_2.a, R.q_2.wrap(currentComposer), 0)
    }
    // maxDate is today, so the picker offers no future start, and currentPeriod would skip a
    // record that starts in the future anyway.
    if (showDatePicker.value) {
        DatePickerSheet(
            title = "开始日期",
            initialDate = startDate.value,
            onDismiss = { showDatePicker.value = false },
            maxDate = LocalDate.now(),
            onDateSelected = { startDate.value = it },
        )
    }
}

@Composable
fun PeriodScreen(onBack: () -> Unit, onOpenMembership: () -> Unit) {
    // record is null when there are no records or when every record starts after today.
    val record = currentPeriod()
    val isFemale = AppStore.gender == Gender.FEMALE

    val showComposer = remember { R.g0_2(mutableStateOf(false)) }
    val pendingDelete = remember { mutableStateOf<PeriodRecord?>(null) }
    val memberDialog = remember { R.g0_2(mutableStateOf(false)) }
    val isMember = BillingManager.isMember()
    // visible starts false and LaunchedEffect(Unit) sets it to true once, after the first
    // composition, so each RevealOnAppear sees the change; the later ones pass 80, 160 and 240 to
    // stagger their appearance.
    var visible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { visible = true }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The record button opens the composer for members and the member dialog otherwise.
        RevealOnAppear(visible) { ContentLambda3(isFemale, isMember, showComposer, memberDialog).invoke(R.q_2.wrap(currentComposer), 0) }
        // The progress card needs a record whose start is not after today.
        if (record != null) {
            RevealOnAppear(visible, 80) { CampaignProgressCard(record, 0)() }
        }
        if (!isFemale) {
            RevealOnAppear(visible, 160) { PeriodTipCard() }
        }
        // This checks the full list, so the history shows even when every record starts in the
        // future and record is null.
        if (AppStore.periods.isNotEmpty()) {
            RevealOnAppear(visible, 240) {
                PeriodHistoryCard(isFemale, onDelete = { pendingDelete.value = it })
            }
        }
    }

    // 记录弹窗仅对会员开放
    if (showComposer.value && isMember) {
        // Both the flag and current membership are required, so a non-member never reaches the
        // composer, even if the flag is set.
        PeriodComposerDialog(onDismiss = { showComposer.value = false })
    }

    // Confirming clears the flag before calling onOpenMembership, so the dialog is gone whatever
    // that callback opens.
    if (memberDialog.value) {
        ConfirmDialog(
            title = "会员功能",
            body = "开通会员后，可继续记录 / 修改经期，并让 TA 收到关怀提醒。",
            confirmLabel = "开通会员",
            onConfirm = {
                memberDialog.value = false
                onOpenMembership()
            },
            onDismiss = { memberDialog.value = false },
            danger = false,
        )
    }

    // 删除确认
    pendingDelete.value?.let { record ->
        ConfirmDialog(
            title = "删除记录",
            body = "确定删除 ${record.startDate.format(fullDateFormatter)} 这条记录吗？",
            confirmLabel = "删除",
            onConfirm = { DispatchTask2(record, 18, pendingDelete)() },
            onDismiss = { pendingDelete.value = null },
            danger = true,
        )
    }
}

@Composable
fun PeriodStatusCard(isFemale: Boolean, isMember: Boolean, onRecord: () -> Any?, onUpgrade: () -> Any?) {
    // Example: cycle 28 and the next start 25 days away give daysUntilNext = 25 and dayInCycle =
    // 3; with a 5-day period and no end date, the phase is MENSTRUATION.
    val record = currentPeriod()
    val today = LocalDate.now()
    val daysSinceStart = record?.let { ChronoUnit.DAYS.between(it.startDate, today).toInt() }
    val daysUntilNext = record?.let { ChronoUnit.DAYS.between(today, it.nextStartDate).toInt() }
    // 周期内第几天：由距下次经期的天数倒推，归一到 [0, cycle)
    val dayInCycle = record?.let {
        // max(1, …) keeps a zero or negative cycleLength from causing a division by zero in the
        // modulo below.
        val cycle = max(1, it.cycleLength)
        ((cycle - (daysUntilNext ?: 0)) % cycle + cycle) % cycle
    }
    // With no record this counts as within the cycle; otherwise it turns false once the days since
    // the start reach the cycle length, for example on day 28 of a 28-day cycle.
    val withinCycle = if (record != null) (daysSinceStart ?: 0) < max(1, record.cycleLength) else true
    val phase = if (record != null && dayInCycle != null) {
        val cycle = max(1, record.cycleLength)
        // 排卵期按下次经期前 16～13 天估算
        val ovulationStart = cycle - 16
        // periodDays is capped at the ovulation start so the two phases never overlap, and it
        // drops to 0 for short cycles: with cycle 14, ovulationStart is -2, days 0–1 are OVULATION
        // and days 2–13 are LUTEAL.
        val periodDays = max(0, min(record.periodLength, ovulationStart))
        // The branches are checked in order, so MENSTRUATION wins over the rest; a finished record
        // (end date set and not ongoing) falls through to FOLLICULAR on its early days.
        when {
            (record.endDate == null || record.isOngoing) && dayInCycle < periodDays -> PeriodPhase.MENSTRUATION
            dayInCycle >= ovulationStart && dayInCycle <= cycle - 13 -> PeriodPhase.OVULATION
            dayInCycle < ovulationStart -> PeriodPhase.FOLLICULAR
            else -> PeriodPhase.LUTEAL
        }
    } else {
        // With no record, the card shows FOLLICULAR.
        PeriodPhase.FOLLICULAR
    }
    val isOngoing = record != null && record.isOngoing
    PeriodCard {
        // onUpgrade is passed before onRecord here, the reverse of this function's own parameter
        // order.
        PeriodCardContent(
            record,
            phase,
            dayInCycle,
            isFemale,
            withinCycle,
            daysUntilNext,
            isOngoing,
            isMember,
            onUpgrade,
            onRecord,
        )()
    }
}

@Composable
fun StepButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    // The 48dp box is the touch target around a 32dp visible circle; when disabled, clicks are
    // ignored and the circle switches to a muted fill.
    Box(
        modifier = Modifier
            .size(48.dp, 48.dp)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(32.dp, 32.dp)
                .clip(CircleShape)
                .then(
                    if (enabled) Modifier.paperFill(PaperStyle.Selected)
                    else Modifier.background(mutedFillColor.copy(alpha = 0.5f), CircleShape)
                )
                .padding(horizontal = 8.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                label,
                style = appTextStyle(16.sp, FontWeight.Medium, if (enabled) accentColor else textSecondary),
            )
        }
    }
}

@Composable
fun DayStepper(label: String, value: Int, range: IntRange, onValueChange: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(label, style = appTextStyle(12.sp, color = textTertiary))
            Text("$value 天", style = numberTextStyle(15.sp, FontWeight.Bold, textPrimary))
        }
        Spacer(Modifier.weight(1f))
        // The buttons only step by one and turn off at the range ends, so for range 3..10 and
        // value 3 only "＋" works; a value passed in from outside the range is not clamped.
        StepButton("−", value > range.first) { onValueChange(value - 1) }
        Spacer(Modifier.width(10.dp))
        StepButton("＋", value < range.last) { onValueChange(value + 1) }
    }
}

/** 最近一条开始日期不晚于今天的经期记录。 */
fun currentPeriod(): PeriodRecord? {
    // LocalDate.now() uses the system default time zone, so a record that starts tomorrow counts
    // only after local midnight.
    val today = LocalDate.now()
    // This picks by list position, not by comparing dates: AppStore.periods is kept newest first.
    // It returns null when the list is empty or every start is in the future.
    return AppStore.periods.firstOrNull { !it.startDate.isAfter(today) }
}
