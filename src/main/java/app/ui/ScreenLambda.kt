/*
 * Renders one of several unrelated Compose fragments from a single `@Composable` entry point,
 * picking the branch by `caseIndex`. Each branch casts the two constructor values, and for some
 * branches the `scope` argument, to the types it needs. The branches draw a page inside padded
 * paper, a couple header with day counts, a staggered login column, schedule event details,
 * settings rows, a timeline gap, a gender picker and a date picker. Some branches read `AppStore`
 * during composition. Others only forward clicks to the captured callbacks or write captured
 * state.
 */
package app.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme.accent as AccentColor
import app.icons.AppIcons.avatar as AccountIcon
import app.icons.AppTheme.actionColor as ActionColor
import app.icons.AppIcons.Forward as ArrowIcon
import app.icons.SkinDimens.cardRadius as CardRadius
import app.icons.AppIcons.Check as CheckIcon
import app.icons.LabeledValue as DetailRow
import app.icons.AppTheme.highlight as HighlightColor
import app.icons.AppTheme.surface as PaperColor
import app.icons.PaperSurface
import app.icons.RevealItem
import app.icons.AppTheme.textPrimary as TextPrimary
import app.icons.AppTheme.textSecondary as TextSecondary
import app.icons.AppTheme.labelStyle as paperLabelStyle
import app.icons.AppTheme.textStyle as paperTextStyle
import app.icons.AppTheme.titleStyle as paperTitleStyle
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Gender
import com.lordalor.app.data.NextMilestone
import com.lordalor.app.data.RemindBeforeMode as ReminderOption
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Holds two untyped values and a branch selector. Nothing checks the pairing here, so an `Any?`
 * that does not match the branch chosen by `caseIndex` fails with a `ClassCastException` the first
 * time `invoke` composes.
 */
class ScreenLambda(
    private val capturedFirst: Any?,
    private val caseIndex: Int,
    private val capturedSecond: Any?,
) {
    /**
     * `scope` is read only by branches 0 (`PaddingValues`) and 2 (`BoxWithConstraintsScope`);
     * every other branch ignores it. The experimental opt-in covers the Material3 `DatePicker` API
     * used in the last branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        // Any index not matched below, including negatives or values above 6, falls through to the
        // date picker branch.
        when (caseIndex) {
            0 -> {
                val state = capturedFirst as PageState
                val onBack = capturedSecond as () -> Unit
                val padding = scope as PaddingValues
                // The padding from `scope` goes on the surface itself, so `PageContent` lays out
                // inside those insets rather than under them.
                PaperSurface(modifier = Modifier.padding(padding)) {
                    PageContent(state, onBack)
                }
            }
            1 -> {
                val nextMilestone = capturedFirst as NextMilestone
                val lastMemorySubtitle = capturedSecond as String
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Two overlapping avatar circles: partner behind, me in front
                    Box(Modifier.width(56.dp)) {
                        // The back circle is shifted 22dp inside a 56dp box, and 22 + 34 = 56, so
                        // it ends at the box's right edge. It overlaps the front circle, which
                        // spans 0 to 34dp, by 12dp.
                        Box(
                            modifier = Modifier
                                .offset(x = 22.dp)
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(Color(0xFF5B6BB5))
                                .border(2.dp, Color(0xFFFFF4E6), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // `take(1)` keeps only the first character of the name. An empty name
                            // falls back to fixed text, so the circle is never blank.
                            Text(
                                AppStore.getProfile().partnerName.take(1).ifEmpty { "TA" },
                                style = paperTextStyle(13.sp, FontWeight.Bold, Color.White)
                            )
                        }
                        // This circle is emitted after the partner circle, so it paints over the
                        // 12dp overlap.
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFE2604F))
                                .border(2.dp, Color(0xFFFFF4E6), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                AppStore.getProfile().myName.take(1).ifEmpty { "我" },
                                style = paperTextStyle(13.sp, FontWeight.Bold, Color.White)
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            "我们的小世界",
                            style = paperLabelStyle(10.5.sp, FontWeight.SemiBold, AccentColor, 2.sp)
                        )
                        // Pairing status is read straight from `AppStore` on every composition and
                        // chooses between the day count row and a single fallback label.
                        if (AppStore.isPaired()) {
                            Row(verticalAlignment = Alignment.Bottom) {
                                // The count text is built from the profile's `daysTogether()` each
                                // time this recomposes.
                                Text(
                                    AppStore.getProfile().daysTogether().toString(),
                                    style = paperTitleStyle(20.sp, FontWeight.Bold, TextPrimary)
                                )
                                Text(
                                    "天",
                                    modifier = Modifier.padding(bottom = 1.dp),
                                    style = paperTextStyle(10.5.sp, FontWeight.Bold, TextPrimary)
                                )
                                Spacer(Modifier.width(6.dp))
                                // Only the captured milestone supplies `remaining` and `target`.
                                // The text is limited to one line so it cannot push the row
                                // taller.
                                Text(
                                    "· 还有 ${nextMilestone.remaining} 天到第 ${nextMilestone.target} 天",
                                    maxLines = 1,
                                    style = paperTextStyle(9.sp, color = TextSecondary)
                                )
                            }
                        } else {
                            Text("还没配对", style = paperTextStyle(14.sp, FontWeight.Bold, TextPrimary))
                        }
                    }
                }
                // This second `Row` is emitted after the first one, so how the two stack depends
                // on the layout that invokes this lambda.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("爱情线", style = paperTitleStyle(24.sp, FontWeight.Bold, AccentColor))
                    // An empty subtitle is replaced with fixed fallback text, so the row never
                    // shows an empty slot.
                    Text(
                        lastMemorySubtitle.ifEmpty { "还没有回忆" },
                        maxLines = 1,
                        style = paperTextStyle(10.5.sp, color = TextSecondary)
                    )
                    // The weighted spacer takes the leftover width and pushes the pill to the
                    // row's end.
                    Spacer(Modifier.weight(1f))
                    // The pill has 12dp of padding before the text and 8dp after the arrow, and
                    // its height is fixed at 28dp.
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(HighlightColor)
                            .padding(start = 12.dp, end = 8.dp)
                            .height(28.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("翻开", style = paperTextStyle(11.5.sp, FontWeight.SemiBold, ActionColor))
                        Icon(ArrowIcon, contentDescription = null, modifier = Modifier.size(12.dp), tint = ActionColor)
                    }
                }
            }
            2 -> {
                val visible = capturedFirst as State<Boolean>
                val activity = capturedSecond as Activity
                val constraints = scope as BoxWithConstraintsScope
                // `heightIn(min = maxHeight)` comes after `verticalScroll`, so the column is at
                // least as tall as the viewport. When the content is shorter, `CenterVertically`
                // centers it. When it is taller, the column scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .heightIn(min = constraints.maxHeight)
                        .padding(horizontal = 20.dp)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
                ) {
                    // The four items share one visibility flag but pass increasing delays (none,
                    // 60, 100, 180), so they appear in order from top to bottom.
                    RevealItem(visible.value) { LoginHeader() }
                    RevealItem(visible.value, 60) { LoginIntro() }
                    RevealItem(visible.value, 100) { LoginActions(activity) }
                    RevealItem(visible.value, 180) { LoginFooter() }
                }
            }
            3 -> {
                val event = capturedFirst as ScheduleEvent
                // A nullable flag: `null` hides the arranger row entirely, and `true` or `false`
                // chooses which of two labels it shows.
                val arrangedByPartner = capturedSecond as Boolean?
                val dateTime = event.dateTime
                DetailRow("内容", event.content)
                // Yearly events get a fixed suffix appended to their type label.
                DetailRow("类型", if (event.isYearly) event.typeLabel + "·每年" else event.typeLabel)
                DetailRow(
                    "日期",
                    "${dateTime.year}年${dateTime.monthValue}月${dateTime.dayOfMonth}日"
                )
                DetailRow("时间", formatTime(dateTime))
                // An unrecognized or empty reminder key that `fromKey` maps to `NONE` produces no
                // reminder row. `fromKey` is called a second time to get the label.
                if (ReminderOption.fromKey(event.reminder) != ReminderOption.NONE) {
                    DetailRow("提醒", ReminderOption.fromKey(event.reminder).label)
                }
                // An empty note produces no row, so only events with notes show that field.
                if (event.note.isNotEmpty()) {
                    DetailRow("备注", event.note)
                }
                if (arrangedByPartner != null) {
                    DetailRow("安排人", if (arrangedByPartner) "TA" else "我")
                }
            }
            4 -> {
                val onOpenPage = capturedFirst as (SettingsPage) -> Unit
                val showLogoutDialog = capturedSecond as MutableState<Boolean>
                // The account row forwards a fixed `SettingsPage.ACCOUNT` to the captured
                // callback.
                SettingsItem(
                    icon = AccountIcon,
                    title = "账号与安全",
                    onClick = { onOpenPage(SettingsPage.ACCOUNT) }
                )
                SettingsDivider()
                // The logout row does not log out itself. It only sets the captured dialog flag to
                // `true`, and whatever reads that flag shows the confirmation.
                SettingsItem(
                    icon = Icons.Filled.ExitToApp,
                    title = "退出登录",
                    onClick = { showLogoutDialog.value = true }
                )
            }
            5 -> {
                val entries = capturedFirst as List<MemoryItem>
                val date = capturedSecond as LocalDate
                // Only the first entry's date is used as the next date. With an empty list the gap
                // falls back to 22.
                val nextDate = entries.firstOrNull()?.date
                // Gap height grows with the number of days until the next entry
                val gap = if (nextDate == null) {
                    22
                } else {
                    // `coerceAtLeast(0)` turns a next date that falls before `date` into 0 days,
                    // which gives the minimum gap of 20 rather than a negative height.
                    val days = ChronoUnit.DAYS.between(date, nextDate).coerceAtLeast(0L)
                    // Worked values: 0 days gives 20, 5 days gives 30 + 20 = 50, and 10 days gives
                    // min(52, 60) + 20 = 72. Below 30 days the gap tops out at 72. From 30 to 89
                    // days it jumps to 88, and from 90 days on it is 108.
                    when {
                        days >= 90L -> 108
                        days >= 30L -> 88
                        else -> minOf(52, (days * 6).toInt()) + 20
                    }
                }
                TimelineGap(date, gap)
            }
            6 -> {
                val onSelect = capturedFirst as (Gender) -> Unit
                val currentGender = capturedSecond as Gender
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 28.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text("性别", style = paperTitleStyle(18.sp, FontWeight.Bold, TextPrimary))
                    Text(
                        "决定「姨妈助手」记录谁的经期；只在你这一侧生效。",
                        style = paperTextStyle(12.sp, color = TextSecondary)
                    )
                    // One row is drawn per `Gender` entry, in declaration order. `clip` comes
                    // before `clickable` so the ripple keeps the rounded corners. `clickable`
                    // comes before `padding` so the padded area is also tappable.
                    Gender.entries.forEach { gender ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(CardRadius))
                                .clickable { onSelect(gender) }
                                .padding(vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(gender.zh, style = paperTextStyle(15.sp, FontWeight.Medium, TextPrimary))
                            Spacer(Modifier.weight(1f))
                            // The check icon appears only on the row equal to the captured current
                            // value. Tapping calls `onSelect` and leaves it to the caller to
                            // change that value.
                            if (currentGender == gender) {
                                Icon(
                                    CheckIcon,
                                    contentDescription = "已选中",
                                    modifier = Modifier.size(18.dp),
                                    tint = HighlightColor
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val state = capturedFirst as DatePickerState
                val title = capturedSecond as String
                Column {
                    // `headline = null` and `showModeToggle = false` remove the headline and the
                    // switch to text input. The colors override only the container and title, and
                    // the other defaults stay.
                    DatePicker(
                        state = state,
                        title = { Text(title) },
                        headline = null,
                        showModeToggle = false,
                        colors = DatePickerDefaults.colors(
                            containerColor = PaperColor,
                            titleContentColor = TextPrimary
                        )
                    )
                }
            }
        }
    }
}
