/*
 * Renders several unrelated pieces of Compose UI from one Function2 class. Each instance stores a
 * branch number and four untyped slots, and invoke(composer, changed flags) casts those slots to
 * the types its branch expects and then emits that content. Branches 0, 1 and 6 forward straight
 * to a screen composable. The others first apply the skip check and then keep their callbacks in
 * the composer's remembered-value slots so they are reused across recompositions. Branches 2 and 3
 * switch on an enum ordinal to pick a page or tab, branch 4 draws a month calendar that tags each
 * day with a cycle phase, and branch 5, branch 7 and the default branch hand remembered callbacks
 * to menu and other composables.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import runtime.RecomposeFlags.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.ui.ActionHandler as DismissCallback
import app.icons.AppTheme
import app.icons.RowAction as MenuAction
import app.icons.PaperComponentsKt as Menus
import com.lordalor.app.data.PeriodRecord
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Composable content bodies sharing one class; [branch] selects which body [invoke] runs.
 */
class PeriodCalendarLambda private constructor(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes branch 8, which has no case of its own and so is handled by the final else of invoke.
     * The slots must hold the owner, the result callback, the done callback and the caption text,
     * in that order.
     */
    constructor(first: O.a1_2, second: Function1<Any?, Unit>, third: () -> Unit, fourth: String) : this(8, first, second, third, fourth) {
        val offset = ZoneOffset.UTC
    }

    /**
     * Fixes branch 6. The arguments arrive in a different order from the slots: the first lambda
     * goes to third, and the form state and options go to first and second, matching the casts in
     * branch 6. The trailing Int is ignored.
     */
    constructor(third: () -> Unit, first: FormState, second: FormOptions, fourth: () -> Unit, unused: Int) : this(6, first, second, third, fourth)

    /**
     * Lets the caller choose the branch. Only the fourth slot is typed here, and the Int before
     * branch is not used.
     */
    constructor(first: Any?, second: Any?, third: () -> Unit, fourth: H4.e_2, unused: Int, branch: Int) : this(branch, first, second, third, fourth)

    /**
     * Fully untyped form; nothing is checked until invoke casts the slots for the given branch,
     * and a mismatch then throws ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, branch: Int) : this(branch, first, second, third, fourth)

    /**
     * p1 must be the Composer and p2 the changed-bit Int passed by the Compose runtime. Every
     * branch returns Unit, except when a when inside it meets an ordinal it has no case for; that
     * path throws NoWhenBranchMatchedException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        val empty = Composer.Empty
        val unit = Unit
        when (branch) {
            0 -> {
                val taskState = first as TaskState
                val campaign = second as Campaign
                val onTap = third as () -> Unit
                val content = fourth as Function2<Any?, Any?, Any?>
                // Forwards with no skip check here, so the panel is called on every run of this
                // body and makes its own skip decision.
                TaskScreens.TaskPanel(taskState, campaign, onTap, content, composer, updateChangedFlags(3073))
                return unit
            }
            1 -> {
                val info = first as InfoItem
                val text = second as String
                val onTap = third as () -> Unit
                val onSecond = fourth as () -> Unit
                // Same pass-through as branch 0, with an info item, a text and two callbacks.
                TaskScreens.InfoPanel(info, text, onTap, onSecond, composer, updateChangedFlags(3457))
                return unit
            }
            2 -> {
                val s1 = first as MutableState<*>
                val s2 = second as MutableState<*>
                val s3 = third as MutableState<*>
                val s4 = fourth as MutableState<*>
                // Compose skip test: when the low two bits of changed equal 2 and the composer is
                // skipping, nothing is emitted and the earlier output of this group is kept.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The current flow step picks one page. Each case opens its own replaceable
                    // group with a distinct key, so remembered values from one page are not read
                    // back by another when the step changes.
                    when ((s1.value as FlowStep).ordinal) {
                        0 -> {
                            composer.startReplaceableGroup(-947721326)
                            // changed compares the state holders themselves, not the values inside
                            // them. The callback is therefore rebuilt only when s1 or s2 is a
                            // different holder, and value changes within the same holders reuse
                            // it.
                            val invalid = composer.changed(s1) or composer.changed(s2)
                            var a = composer.rememberedValue()
                            // An Empty slot means this is the first composition at this position.
                            // In that case, or when a key changed, a new Callback is stored so
                            // later passes read it back instead of allocating.
                            if (invalid || a == empty) {
                                a = Callback(s1, s2, 7)
                                composer.updateRememberedValue(a)
                            }
                            StartPages.StartPage(a as () -> Unit, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        1 -> {
                            composer.startReplaceableGroup(-947711120)
                            // This page's callback captures only s3, so only s3 is checked.
                            val invalid = composer.changed(s3)
                            var a = composer.rememberedValue()
                            if (invalid || a == empty) {
                                a = CallbackLambda(s3, 26)
                                composer.updateRememberedValue(a)
                            }
                            ChoicePages.ChoicePage(a as () -> Unit, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        2 -> {
                            composer.startReplaceableGroup(-947708108)
                            val invalid = composer.changed(s1) or composer.changed(s2)
                            var a = composer.rememberedValue()
                            if (invalid || a == empty) {
                                a = Callback(s1, s2, 8)
                                composer.updateRememberedValue(a)
                            }
                            ConfirmPages.ConfirmPage(a as () -> Unit, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        3 -> {
                            composer.startReplaceableGroup(-947700314)
                            // The callback here takes a value and captures only s2, so s2 is its
                            // only key.
                            val invalid = composer.changed(s2)
                            var a = composer.rememberedValue()
                            if (invalid || a == empty) {
                                a = ValueConsumer(s2, 29)
                                composer.updateRememberedValue(a)
                            }
                            InputPages.FirstInput(a as Function1<Any?, Unit>, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        4 -> {
                            composer.startReplaceableGroup(-947697914)
                            // Keyed only on s4, the one state the setter captures.
                            val invalid = composer.changed(s4)
                            var a = composer.rememberedValue()
                            if (invalid || a == empty) {
                                a = ValueSetter(s4, 0)
                                composer.updateRememberedValue(a)
                            }
                            InputPages.SecondInput(a as Function1<Any?, Unit>, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            // Reached only if FlowStep has more constants than the five handled.
                            // The group is still opened and closed before throwing so that start
                            // and end calls stay paired.
                            composer.startReplaceableGroup(-947722200)
                            composer.endReplaceableGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return unit
            }
            3 -> {
                val tab = first as Tab
                val state = second as MutableState<*>
                val onClick = third as () -> Unit
                val onLong = fourth as () -> Unit
                // Same skip test as branch 2.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Tab ordinals 0, 7 and 8 emit empty groups, so those tabs show nothing. Tabs
                    // 2, 3, 4 and 9 read state as a Boolean and pass a remembered StateAction,
                    // each built with its own index. The remaining tabs only forward onClick,
                    // except 5, which also takes onLong.
                    when (tab.ordinal) {
                        0, 7 -> {
                            composer.startReplaceableGroup(1220001473)
                            composer.endReplaceableGroup()
                        }
                        1 -> {
                            composer.startReplaceableGroup(1220002858)
                            StaticTabs.StaticTab(0, composer)
                            composer.endReplaceableGroup()
                        }
                        2 -> {
                            composer.startReplaceableGroup(1220004600)
                            // state.value must be a Boolean here; any other value throws
                            // ClassCastException.
                            val flag = state.value as Boolean
                            val invalid = composer.changed(state)
                            var toggle = composer.rememberedValue()
                            if (invalid || toggle == empty) {
                                toggle = StateAction(state, 0)
                                composer.updateRememberedValue(toggle)
                            }
                            TabScreens.ToggleableTab(flag, toggle as () -> Unit, onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        3 -> {
                            composer.startReplaceableGroup(1220008702)
                            val flag = state.value as Boolean
                            val invalid = composer.changed(state)
                            var toggle = composer.rememberedValue()
                            if (invalid || toggle == empty) {
                                toggle = StateAction(state, 1)
                                composer.updateRememberedValue(toggle)
                            }
                            TaskScreens.ToggleSection(flag, toggle as () -> Unit, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        4 -> {
                            composer.startReplaceableGroup(1220012064)
                            val flag = state.value as Boolean
                            val invalid = composer.changed(state)
                            var toggle = composer.rememberedValue()
                            if (invalid || toggle == empty) {
                                toggle = StateAction(state, 2)
                                composer.updateRememberedValue(toggle)
                            }
                            TabScreens.ToggleTab(flag, toggle as () -> Unit, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        5 -> {
                            composer.startReplaceableGroup(1220015409)
                            // onLong is passed before onClick, the reverse of their slot order.
                            PeriodCalendar.PeriodTab(onLong, onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        6 -> {
                            composer.startReplaceableGroup(1220018206)
                            TabScreens.ActionTab(onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        8 -> {
                            composer.startReplaceableGroup(1220033409)
                            composer.endReplaceableGroup()
                        }
                        9 -> {
                            composer.startReplaceableGroup(1220020572)
                            val flag = state.value as Boolean
                            val invalid = composer.changed(state)
                            var toggle = composer.rememberedValue()
                            if (invalid || toggle == empty) {
                                toggle = StateAction(state, 3)
                                composer.updateRememberedValue(toggle)
                            }
                            ToggleCards.ToggleCard(flag, toggle as () -> Unit, onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        10 -> {
                            composer.startReplaceableGroup(1220024645)
                            ActionPanels.ActionPanel(onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        11 -> {
                            composer.startReplaceableGroup(1220027140)
                            ActionScreens.ActionScreen(onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        12 -> {
                            composer.startReplaceableGroup(1220029600)
                            TabScreens.ActionList(onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            // Same guard as for FlowStep: the group is kept balanced before
                            // throwing on an unhandled Tab ordinal.
                            composer.startReplaceableGroup(1219998641)
                            composer.endReplaceableGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return unit
            }
            4 -> {
                val state = first as MutableState<*>
                val list = second as ArrayList<*>
                val record = third as PeriodRecord
                val date = fourth as LocalDate
                val scale = changed
                if ((scale and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeIn(p1, p2) {
                    // state holds the month on screen as a YearMonth. The previous and next
                    // buttons get StateAction objects over this same state, with indices 13 and
                    // 14.
                    val months = (state.value as YearMonth)
                    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                        Row(
                            Modifier.fillMaxWidth(1.0f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A 48 dp circular touch target around a 24 dp icon. The click action
                            // is remembered with no keys, so it is built once at this position and
                            // reused on every later pass.
                            Box(
                                Modifier.size(48.dp).clip(CircleShape).clickable(onClick = remember { StateAction(state, 13) as () -> Unit }),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(AppIcons.previous, "\u4e0a\u4e2a\u6708", Modifier.size(24.dp), tint = AppTheme.primaryColor)
                            }
                            // Equal-weight spacers on both sides keep the month title centred
                            // between the two buttons, whatever its width.
                            Spacer(Modifier.weight(1.0f))
                            Text(
                                months.format(PeriodCalendar.monthFormatter),
                                style = AppTheme.textStyle(17.sp, Q0.t_2.o, AppTheme.textPrimaryColor(), 0.6.sp),
                            )
                            Spacer(Modifier.weight(1.0f))
                            Box(
                                Modifier.size(48.dp).clip(CircleShape).clickable(onClick = remember { StateAction(state, 14) as () -> Unit }),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(AppIcons.next, "\u4e0b\u4e2a\u6708", Modifier.size(24.dp), tint = AppTheme.primaryColor)
                            }
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Row {
                                // Seven fixed header labels, one per column, each with weight 1 so
                                // they line up with the seven day cells of every week row.
                                for (label in listOf("\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d")) {
                                    Text(
                                        label,
                                        Modifier.weight(1.0f),
                                        textAlign = TextAlign.Center,
                                        style = AppTheme.textStyle(fontSize = 12.sp, color = AppTheme.textSecondaryColor()),
                                    )
                                }
                            }
                            // list must hold LocalDate values laid out week by week. chunked(7)
                            // cuts it into rows, and a final chunk shorter than seven gives fewer,
                            // wider cells because each cell has weight 1.
                            val weeks = list.chunked(7)
                            for (week in weeks) {
                                Row {
                                    for (day in week as List<LocalDate>) {
                                        // Each cycle starts with the period days; days 16 to 13 before the next cycle are ovulation days.
                                        val offsetDays = ChronoUnit.DAYS.between(record.startDate, day).toInt()
                                        // A cycle length below 1 is raised to 1 so the modulo
                                        // below never divides by zero.
                                        val cycle = maxOf(1, record.cycleLength)
                                        val length = record.getLengthInDays()
                                        // limit is the first in-cycle day of the ovulation window.
                                        // periodLimit clamps the period length so it never reaches
                                        // that window and is never negative. Example: cycle 28 and
                                        // length 5 give limit 12 and periodLimit 5. Offsets 0 to 4
                                        // are PERIOD, offset 30 (in-cycle 2) is PREDICTED_PERIOD,
                                        // in-cycle 12 to 15 is OVULATION, and anything else is
                                        // NONE.
                                        val limit = cycle - 16
                                        val periodLimit = maxOf(0, minOf(length, limit))
                                        var phase: CyclePhase = CyclePhase.NONE
                                        // Period days of the first cycle come from the record
                                        // itself; only later cycles, reached through the modulo,
                                        // are predicted. Days before startDate give a negative
                                        // offset and stay NONE.
                                        if (offsetDays in 0 until periodLimit) {
                                            phase = CyclePhase.PERIOD
                                        } else if (offsetDays >= 0) {
                                            val inCycle = offsetDays % cycle
                                            if (inCycle < periodLimit) {
                                                phase = CyclePhase.PREDICTED_PERIOD
                                            } else if (inCycle >= limit) {
                                                // With a cycle shorter than 16, limit is negative
                                                // and periodLimit is 0, so no period or predicted
                                                // days appear. For example, with cycle 14, in-cycle
                                                // days 0 and 1 are OVULATION.
                                                if (inCycle <= cycle - 13) {
                                                    phase = CyclePhase.OVULATION
                                                }
                                            }
                                        }
                                        // Passes whether the day equals the given date and whether
                                        // it falls in the month on screen. This lets CalendarDay
                                        // tell padding days from neighbouring months apart from
                                        // days of the shown month.
                                        PeriodCalendar.CalendarDay(day, phase, day == date, YearMonth.from(day) == state.value, Modifier.weight(1.0f), composer, 0)
                                    }
                                }
                            }
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            // The three legend entries use the primary colour, the secondary
                            // colour and the primary colour at half alpha. The trailing spacer
                            // pushes them to the start of the row.
                            PeriodCalendar.LegendItem(AppTheme.primaryColor(), "\u7ecf\u671f", composer, 48)
                            PeriodCalendar.LegendItem(AppTheme.secondaryColor(), "\u6392\u5375\u671f", composer, 48)
                            PeriodCalendar.LegendItem(AppTheme.primaryColor.copy(alpha = 0.5f), "\u9884\u6d4b\u7ecf\u671f", composer, 48)
                            Spacer(Modifier.weight(1.0f))
                        }
                    }
                }
                return unit
            }
            5 -> {
                val event = first as ScheduleEvent
                val s1 = second as MutableState<*>
                val s2 = third as MutableState<*>
                val s3 = fourth as MutableState<*>
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val editIcon = AppIcons.edit
                    // Both callbacks are keyed on the event instance, not on s1 or s2. A new event
                    // rebuilds them, while a new state holder alone does not.
                    val editChanged = composer.changedInstance(event)
                    var onEdit = composer.rememberedValue()
                    if (editChanged || onEdit == empty) {
                        onEdit = EventAction(event, s1, 2)
                        composer.updateRememberedValue(onEdit)
                    }
                    val edit = MenuAction(12, onEdit as () -> Unit, "\u7f16\u8f91", editIcon)
                    val deleteIcon = AppIcons.delete
                    val deleteChanged = composer.changedInstance(event)
                    // Each rememberedValue read takes the next slot, so the edit and delete
                    // callbacks must stay in this order for each to get back its own stored value.
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete == empty) {
                        onDelete = EventAction(event, s2, 3)
                        composer.updateRememberedValue(onDelete)
                    }
                    val delete = MenuAction(4, onDelete as () -> Unit, "\u5220\u9664", deleteIcon)
                    // The menu receives the edit and delete entries in list order. Its content is
                    // a composable lambda built over the event and s3 under a fixed key.
                    Menus.ActionMenu(listOf(edit, delete), null, Z.f_2.b(-131939853, NodeLambda(event, 19, s3), composer), R.q_2.wrap(composer), 384, 2)
                }
                return unit
            }
            6 -> {
                val onA = third as () -> Unit
                val state = first as FormState
                val options = second as FormOptions
                val onB = fourth as () -> Unit
                // Like branches 0 and 1, this forwards with no skip check of its own.
                TabScreens.FormScreen(onA, state, options, onB, composer, updateChangedFlags(3127))
                return unit
            }
            7 -> {
                val modifier = first as b0.q_2
                val s1 = second as MutableState<*>
                val s2 = third as MutableState<*>
                val s3 = fourth as MutableState<*>
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // No change check guards this slot. The SubmitAction made on first
                    // composition, capturing the three states and the modifier, is reused on every
                    // later pass even if different values arrive.
                    var action = composer.rememberedValue()
                    if (action == empty) {
                        action = SubmitAction(8, s1, s2, s3, modifier)
                        composer.updateRememberedValue(action)
                    }
                    O.v1_2.f(action as () -> Unit, null, false, null, null, null, TaskScreens.iconContent, composer, 805306374, 510)
                }
                return unit
            }
            else -> {
                val owner = first as O.a1_2
                val onResult = second as Function1<Any?, Unit>
                val onDone = third as () -> Unit
                val offset = ZoneOffset.UTC
                val text = fourth as String
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The wrapped callback is rebuilt whenever the owner or either callback
                    // differs. The caption text is not a key, because the caption content is built
                    // from text on each pass.
                    val invalid = composer.changed(owner) or composer.changed(onResult) or composer.changed(onDone)
                    var wrapped = composer.rememberedValue()
                    if (invalid || wrapped == empty) {
                        wrapped = DismissCallback(owner, onResult, onDone)
                        composer.updateRememberedValue(wrapped)
                    }
                    val contentPadding = O.z_2.a
                    O.v1_2.f(wrapped as () -> Unit, null, false, null, O.z_2.b(0L, AppTheme.primaryColor(), composer, 13), null,
                        Z.f_2.b(-2115688881, CaptionLambda(text, 3), composer), composer, 805306368, 494)
                }
                return unit
            }
        }
    }
}
