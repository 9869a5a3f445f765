/*
 * Compose building blocks for a calendar screen: a month grid that marks check-ins, anniversaries
 * and schedules, a confetti canvas, and dialogs for day details, backfilling a check-in, settings
 * and the start date. CalendarMonth builds the grid and looks up marker sets from AppStore, then
 * hands per-date flags to DayCell; taps leave through onDateClick. DayDetailDialog filters the
 * AppStore collections for one date and passes the results to DayDetailContent. Most of the code
 * here reads AppStore directly; the only writes are AppStore.checkIn in BackfillDialog and
 * AppStore.setTogetherDate in StartDateDialog.
 */
@file:JvmName("CalendarComposablesKt")
package app.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.EventType
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.random.Random
import app.billing.purchase.BillingManager
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.DatePickerDialog
import app.icons.SkinDimens
import app.icons.paperCard

// Week header, starting on Sunday
val chineseWeekdays = listOf("日", "一", "二", "三", "四", "五", "六")

/**
 * Banner row where the whole row is the tap target for onClick, drawn on an accent tint at 12%
 * alpha with a 45% accent border.
 */
@Composable
fun TodayCard(title: String, onClick: () -> Unit) {
    val shape = RoundedCornerShape(SkinDimens.bannerRadius)
    Row(
        modifier = Modifier.fillMaxWidth().clip(shape).background(AppTheme.accent.copy(alpha = 0.12f))
            .border(1.dp, AppTheme.accent.copy(alpha = 0.45f), shape).clickable { onClick() }.padding(14.dp, 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(AppIcons.heart, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppTheme.accent)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text("今天就是「$title」", style = AppTheme.titleStyle(14.sp, FontWeight.Bold, AppTheme.textPrimary))
            Text("点开看看属于你们的那一天", style = AppTheme.bodyStyle(11.sp, color = AppTheme.textTertiary))
        }
        Icon(AppIcons.chevronRight, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppTheme.textSecondary)
    }
}

/**
 * One grid cell. Out-of-month days fade to 30% alpha, and a null onClick leaves the cell without
 * the clickable modifier.
 */
@Composable
fun DayCell(date: LocalDate, inMonth: Boolean, checked: Boolean, isToday: Boolean, modifier: Modifier, hasAnniversary: Boolean, hasSchedule: Boolean, onClick: (() -> Unit)?) {
    val shape = RoundedCornerShape(SkinDimens.dayCellRadius)
    Box(modifier = modifier.heightIn(min = 36.dp).alpha(if (inMonth) 1f else 0.3f)
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .then(
            when {
                checked -> Modifier.clip(shape).background(AppTheme.primary)
                isToday -> Modifier.clip(shape).background(AppTheme.primary.copy(alpha = 0.1f))
                    .border(1.dp, AppTheme.primary.copy(alpha = 0.45f), shape)
                else -> Modifier
            }
        ),
        contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "${date.dayOfMonth}",
                style = AppTheme.bodyStyle(
                    12.sp,
                    if (!isToday && !checked) FontWeight.Normal else FontWeight.Bold,
                    when {
                        checked -> AppTheme.onPrimary
                        isToday -> AppTheme.primary
                        inMonth -> AppTheme.textPrimary
                        else -> AppTheme.textSecondary
                    },
                ),
            )
            // Markers: heart for a check-in, dots for anniversaries and schedules
            Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
                if (checked) {
                    Text("♥", color = AppTheme.onPrimary.copy(alpha = 0.9f), fontSize = 9.sp)
                }
                if (hasAnniversary) Box(Modifier.size(3.dp).clip(CircleShape).background(AppTheme.accent))
                if (hasSchedule) Box(Modifier.size(3.dp).clip(CircleShape).background(AppTheme.highlight))
                // With no markers, this reserves a 9dp row so the day number keeps a similar
                // position to cells that do show markers.
                if (!checked && !hasAnniversary && !hasSchedule) {
                    Spacer(Modifier.height(9.dp))
                }
            }
        }
    }
}

/**
 * The displayed month is local state that starts at the current month and is changed only by the
 * two arrow buttons.
 */
@Composable
fun CalendarMonth(checkedDates: Set<LocalDate>, onDateClick: (LocalDate) -> Unit) {
    var month by remember { mutableStateOf(YearMonth.now()) }
    val today = LocalDate.now()
    val monthText = remember { DateTimeFormatter.ofPattern("yyyy年M月") }
    // Six weeks starting on the Sunday on or before the 1st
    val gridDates = remember(month) {
        val firstDay = month.atDay(1)
        // DayOfWeek.value runs from Monday 1 to Sunday 7, so % 7 maps Sunday to 0. If the 1st is a
        // Wednesday (3), the grid starts three days earlier. Since 6 + 31 = 37 ≤ 42, six weeks
        // always hold the whole month.
        val offset = firstDay.dayOfWeek.value % 7
        (0 until 42).map { index -> firstDay.plusDays((index - offset).toLong()) }
    }
    // Anniversaries are reduced to (month, day), so they mark the same day in every year. The set
    // is rebuilt only when the anniversaries value compares unequal to the previous key.
    val anniversaryDates = remember(AppStore.anniversaries) { AppStore.anniversaries.map { e -> Pair(e.date.monthValue, e.date.dayOfMonth) }.toSet() }
    // Recurring schedules are keyed by month and day, ignoring the year; one-time schedules by full date.
    val scheduleDates = remember(AppStore.schedules) {
        // The set mixes Pair and LocalDate entries, which is why the lookup in the grid tries both
        // forms for each date.
        buildSet<Any> {
            for (schedule in AppStore.schedules) {
                val d = schedule.date.toLocalDate()
                add(if (schedule.isRecurring) Pair(d.monthValue, d.dayOfMonth) else d)
            }
        }
    }
    Column(modifier = Modifier.fillMaxWidth().paperCard().padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A 48dp circular touch target that steps back one month; the grid is recomputed
            // because it is remembered on month.
            Box(modifier = Modifier.size(48.dp).clip(CircleShape).clickable { month = month.minusMonths(1) }, contentAlignment = Alignment.Center) {
                Icon(AppIcons.chevronLeft, contentDescription = "上个月", tint = AppTheme.primary)
            }
            Spacer(Modifier.weight(1f))
            Text(month.format(monthText), style = AppTheme.headlineStyle(16.sp, FontWeight.Bold, AppTheme.textPrimary, 0.6.sp))
            Spacer(Modifier.weight(1f))
            Box(modifier = Modifier.size(48.dp).clip(CircleShape).clickable { month = month.plusMonths(1) }, contentAlignment = Alignment.Center) {
                Icon(AppIcons.chevronRight, contentDescription = "下个月", tint = AppTheme.primary)
            }
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            chineseWeekdays.forEach { day ->
                Text(day, modifier = Modifier.weight(1f), textAlign = TextAlign.Center, style = AppTheme.bodyStyle(12.sp, color = AppTheme.textSecondary))
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // chunked(7) turns the 42 dates into six week rows.
            gridDates.chunked(7).forEach { weekDays ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A recurring schedule stored as (3, 5) marks the 5th of March in every year,
                    // while a one-time schedule matches only its exact LocalDate. inMonth compares
                    // whole YearMonth values, so leading and trailing days from neighbouring
                    // months render faded.
                    weekDays.forEach { date -> DayCell(date = date, inMonth = YearMonth.from(date) == month, checked = checkedDates.contains(date), isToday = date == today, modifier = Modifier.weight(1f), hasAnniversary = anniversaryDates.contains(Pair(date.monthValue, date.dayOfMonth)), hasSchedule = scheduleDates.contains(Pair(date.monthValue, date.dayOfMonth)) || scheduleDates.contains(date)) {
                        onDateClick(date)
                    } }
                }
            }
        }
    }
}

/**
 * Builds 34 particles once, animates a progress value from 0 to 1 once, and redraws every particle
 * from that progress. The seed parameter is passed only to drawConfetti; particle generation uses
 * its own fixed Random.
 */
@Composable
fun ConfettiBackground(seed: Long) {
    val colors = listOf(AppTheme.primary, AppTheme.accent, AppTheme.secondary, AppTheme.highlight, AppTheme.tertiary)
    // colors is a new list on every recomposition, but list keys compare by elements, so the
    // particles are rebuilt only when the theme colors change.
    val particles = remember(colors) {
        // Fixed seed so the burst looks the same every time
        val random = Random(20240910)
        List(34) { index ->
            val kind = if (index % 7 == 0) 1 else if (index % 3 == 0) 2 else 0
            // Base angles are spread evenly around the full circle (index 17 sits at π), then up
            // to 0.22 rad of jitter is added.
            val baseAngle = index / 34f * 2f * PI.toFloat()
            val angle = random.nextFloat() * 0.22f + baseAngle
            val speed = random.nextFloat() * 0.7f + 0.5f
            // Kind 1 particles are 11–17 units across and the others 5–10. Spin falls in
            // −280..280, starting rotation in 0..360, and start delay in 0..0.1 of the progress.
            val size = if (kind == 1) random.nextFloat() * 6f + 11f else random.nextFloat() * 5f + 5f
            val spin = random.nextFloat() * 560f - 280f
            val rotation = 360f * random.nextFloat()
            // Colors cycle by index, so with five theme colors each one repeats every fifth
            // particle.
            val color = colors[index % colors.size]
            val delay = random.nextFloat() * 0.1f
            ConfettiParticle(angle, speed, size, spin, rotation, color, kind, delay)
        }
    }
    val progress = remember { Animatable(0f) }
    // Keyed on Unit, so the animation runs once each time this composable enters composition,
    // using animateTo's default spec.
    LaunchedEffect(Unit) {
        progress.animateTo(1f)
    }
    // The draw lambda reads progress.value, so every animation frame triggers a redraw without
    // recomposing.
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawConfetti(progress.value, particles, seed)
    }
}

/**
 * A pill showing the name plus a visited or not-visited suffix. The caller's tint colors the icon
 * only when visited.
 */
@Composable
fun VisitStatus(name: String, visited: Boolean, tint: Color) {
    Row(
        modifier = Modifier.clip(CircleShape).background(AppTheme.surface).border(1.dp, AppTheme.outline, CircleShape).padding(11.dp, 7.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            if (visited) AppIcons.checkCircle else AppIcons.emptyCircle,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = if (visited) tint else AppTheme.textSecondary,
        )
        val statusText = if (visited) " 来过" else " 没来"
        Text(
            name + statusText,
            style = AppTheme.bodyStyle(
                12.sp,
                if (visited) FontWeight.Medium else FontWeight.Normal,
                if (visited) AppTheme.textPrimary else AppTheme.textSecondary,
            ),
        )
    }
}

/**
 * Diaries and memories must match the exact date and are sorted by timestamp. Anniversaries and
 * schedules match on month and day only, and buckets must be done with that doneDate. Everything
 * is read from AppStore on each composition.
 */
@Composable
fun DayDetailDialog(detail: DaySelection, onDismiss: () -> Unit) {
    val date = detail.date
    val diaries = AppStore.diaries.filter { x -> x.date.toLocalDate() == date }.sortedBy { x -> x.date }
    val memories = AppStore.memories.filter { x -> x.date.toLocalDate() == date }.sortedBy { x -> x.date }
    val anniversaries = AppStore.anniversaries.filter { x -> x.date.monthValue == date.monthValue && x.date.dayOfMonth == date.dayOfMonth }
    val schedules = AppStore.schedules.filter { x -> val d = x.date.toLocalDate(); d.monthValue == date.monthValue && d.dayOfMonth == date.dayOfMonth }
    val buckets = AppStore.buckets.filter { x -> x.isDone && x.doneDate == date }
    // Signed day count from today: yesterday gives −1 and tomorrow gives 1.
    val days = ChronoUnit.DAYS.between(LocalDate.now(), date)
    val checked = AppStore.myCheckins.contains(date)
    // The partner's check-in counts only while the two accounts are paired.
    val partnerChecked = AppStore.isPaired && AppStore.partnerCheckins.contains(date)
    // True only when none of the seven sources has anything for this date; DayDetailContent
    // receives it alongside the lists.
    val isEmpty = diaries.isEmpty() && memories.isEmpty() && !checked && !partnerChecked &&
        anniversaries.isEmpty() && schedules.isEmpty() && buckets.isEmpty()
    val shape = RoundedCornerShape(SkinDimens.dialogRadius)
    Dialog(onDismissRequest = onDismiss) {
        DayDetailContent(onDismiss, detail, days, diaries, memories, anniversaries, schedules, buckets, checked, partnerChecked, isEmpty, shape)
    }
}

/**
 * The picker opens on yesterday and cannot go past today.
 */
@Composable
fun BackfillDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val initialDate = LocalDate.now().minusDays(1)
    val maxDate = LocalDate.now()
    // Remembered without keys, so this keeps the first onConfirm for the dialog's lifetime. The
    // picked date is checked in before onConfirm runs.
    val onPicked = remember { { date: LocalDate -> AppStore.checkIn(date); onConfirm() } }
    DatePickerDialog(title = "补签日期", initialDate = initialDate, onDismiss = onDismiss, confirmText = "补签", maxDate = maxDate, onConfirm = onPicked)
}

/**
 * A 78dp theme card whose border grows to 2dp in primary when selected. "Current" takes precedence
 * over "member" for the status line.
 */
@Composable
fun ThemeOption(theme: EventType, selected: Boolean, isCurrent: Boolean, isMember: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(SkinDimens.themeCardRadius)
    Column(modifier = Modifier.width(78.dp).clip(shape).background(AppTheme.surface, shape)
        .border(if (selected) 2.dp else 1.dp, if (selected) AppTheme.primary else AppTheme.outline, shape)
        .clickable { onClick() }
        .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        ThemeIcon(theme, 38.dp)
        Text(
            theme.label,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.bodyStyle(11.sp, FontWeight.Bold, AppTheme.textPrimary),
        )
        if (isCurrent) {
            Text("使用中", style = AppTheme.bodyStyle(10.sp, FontWeight.Bold, AppTheme.highlight))
        } else if (isMember) {
            Text("会员", style = AppTheme.bodyStyle(10.sp, FontWeight.Bold, AppTheme.accent))
        } else {
            // A single blank keeps the status line's height, so cards with and without a tag line
            // up.
            Text(" ", style = AppTheme.bodyStyle(10.sp))
        }
    }
}

/**
 * currentTheme is seeded from AppStore.theme only once and then shared with SettingsContent as
 * mutable state; membership and the context are read at composition.
 */
@Composable
fun SettingsDialog(onDismiss: () -> Unit) {
    val currentTheme = remember { mutableStateOf(AppStore.theme) }
    val isMember = BillingManager.isMember()
    val context: Context = LocalContext.current
    Dialog(onDismissRequest = onDismiss) {
        SettingsContent(onDismiss, currentTheme, isMember, context)
    }
}

/**
 * Corners are 26% of the size, so a 38dp icon gets about 9.9dp. When themePreviewIconRes returns
 * null, only the bordered empty box is drawn.
 */
@Composable @JvmName("ThemeIcon")
fun ThemeIcon(theme: EventType, size: Dp) {
    val shape = RoundedCornerShape(size * 0.26f)
    Box(contentAlignment = Alignment.Center, modifier = Modifier.size(size).clip(shape).border(1.dp, AppTheme.textPrimary.copy(alpha = 0.1f), shape)) {
        val iconRes = themePreviewIconRes(theme)
        if (iconRes != null) {
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

/**
 * Starts from the stored together date, caps the choice at today, and on confirm only calls
 * AppStore.setTogetherDate.
 */
@Composable
fun StartDateDialog(onDismiss: () -> Unit) {
    val initialDate = AppStore.settings.togetherDate
    val maxDate = LocalDate.now()
    DatePickerDialog(title = "修改在一起日期", initialDate = initialDate, onDismiss = onDismiss, maxDate = maxDate, onConfirm = { date -> AppStore.setTogetherDate(date) })
}
