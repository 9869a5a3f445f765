package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.icons.PaperButton
import app.icons.PaperProgress
import app.icons.PaperTextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// The pages PeriodCalendarLambda's branches call with the composer passed by hand, under the names it uses.

/** Runs a composable body on the composer and change flags a merged lambda receives as plain arguments. */
@Suppress("UNCHECKED_CAST")
internal fun composeIn(composer: Any?, changed: Any?, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}

/** PeriodScreens' calendar pieces (branch 4) and the period page (branch 3). */
object PeriodCalendar {
    @JvmField val monthFormatter: DateTimeFormatter = yearMonthFormatter

    fun CalendarDay(date: LocalDate, phase: CyclePhase, isToday: Boolean, inMonth: Boolean, modifier: Modifier,
                    composer: Composer, changed: Int) =
        composeIn(composer, changed) { CalendarDayCell(date, phase, isToday, inMonth, modifier) }

    fun LegendItem(color: Long, label: String, composer: Composer, changed: Int) =
        LegendItem(Color(color.toULong()), label, composer, changed)

    fun LegendItem(color: Color, label: String, composer: Composer, changed: Int) =
        composeIn(composer, changed) { LegendDot(color, label) }

    fun PeriodTab(onBack: () -> Unit, onOpenMembership: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { PeriodScreen(onBack, onOpenMembership) }
}

/** Feature pages of branch 3 (by FeatureType): savings, schedule and quiz. */
object TabScreens {
    fun ToggleableTab(openComposer: Boolean, onComposerClosed: () -> Unit, onUpgrade: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AccountScreenKt.GoalsContent(openComposer, onComposerClosed, onUpgrade) }

    fun ToggleTab(openComposer: Boolean, onComposerClosed: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AccountScreenKt.showSchedule(openComposer, onComposerClosed) }

    fun ActionTab(onBack: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AccountScreenKt.quizContent(onBack) }

    /** The memoir page (ordinal 12), as MainScreenHost's FeaturePage draws it. */
    fun ActionList(onUpgrade: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) { MemoirPage({}, onUpgrade) }

    /** Branch 6: the share card sheet. */
    fun FormScreen(onDismiss: () -> Unit, source: FormState, period: FormOptions, onTrialEnded: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { ShareCardSheet(onDismiss, source, period, onTrialEnded) }
}

/** The pairing page (ordinal 1): its host is not in the program yet, as in MainScreenHost's NavTabPage. */
object StaticTabs {
    fun StaticTab(changed: Int, composer: Composer) = composeIn(composer, changed) { }
}

typealias FormState = ShareSource
typealias FormOptions = CardPeriod
typealias Campaign = CampaignInfo
typealias TaskState = CampaignProgress
typealias InfoItem = CampaignPopup
typealias ValueConsumer = Function1Lambda
typealias ValueSetter = Function1Lambda

/** The steps of branch 2's flow, in page order. */
enum class FlowStep { START, CHOICE, CONFIRM, FIRST_INPUT, SECOND_INPUT }

/** Moves the flow state on to the next step. */
class Callback(private val step: MutableState<*>, private val value: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (step as MutableState<Any?>).value = FlowStep.entries[(step.value as FlowStep).ordinal + 1] }
}

/** A tap on a state, as StateAction does it. */
fun CallbackLambda(state: MutableState<*>, kind: Int): V4.a_2 = StateAction(state, kind)

/** Branch 7's text button: drops the last stroke (Ta), as the photo editor's 撤销 does. */
fun SubmitAction(kind: Int, a: MutableState<*>, b: MutableState<*>, c: MutableState<*>, strokes: b0.q_2): V4.a_2 = Ta(strokes, kind)

@Composable
private fun StepButton(text: String, onClick: () -> Unit) =
    Column(Modifier.fillMaxWidth().padding(24.dp)) { PaperButton(text, onClick, Modifier.fillMaxWidth()) }

@Composable
private fun StepInput(onValue: (Any?) -> Unit) {
    val text = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(24.dp)) { PaperTextField(text.value, { text.value = it; onValue(it) }) }
}

object StartPages { fun StartPage(onNext: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) { StepButton("开始", onNext) } }
object ChoicePages { fun ChoicePage(onNext: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) { StepButton("下一步", onNext) } }
object ConfirmPages { fun ConfirmPage(onNext: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) { StepButton("确定", onNext) } }
object InputPages {
    fun FirstInput(onValue: Function1<Any?, Unit>, composer: Composer, changed: Int) = composeIn(composer, changed) { StepInput(onValue) }
    fun SecondInput(onValue: Function1<Any?, Unit>, composer: Composer, changed: Int) = composeIn(composer, changed) { StepInput(onValue) }
}

/** Bucket list page of branch 3. */
object TaskScreens {
    fun ToggleSection(openComposer: Boolean, onComposerClosed: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AppScreensKt.PlanList(openComposer, onComposerClosed) }

    /** Branch 0: the campaign's banner, the task's progress, then the content. */
    @Suppress("UNCHECKED_CAST")
    fun TaskPanel(state: TaskState, campaign: Campaign, onTap: () -> Unit, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        composeIn(composer, changed) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                EventBanner(campaign, onTap)
                PaperProgress((state.current.toFloat() / state.target.coerceAtLeast(1)).coerceIn(0f, 1f), Modifier.fillMaxWidth())
                content(currentComposer, 0)
            }
        }

    /** Branch 1: the campaign popup. */
    fun InfoPanel(info: InfoItem, title: String, onAccept: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { EventInviteDialog(info, title, onAccept, onDismiss) }

    /** Label of branch 7's text button. */
    @JvmField val iconContent = V4.f_2 { _, c, ch -> composeIn(c, ch) { Text("撤销", style = AppTheme.textStyle(15.sp, FontWeight.SemiBold, AppTheme.accent)) } }
}

/** Time capsule page of branch 3. */
object ToggleCards {
    fun ToggleCard(openComposer: Boolean, onComposerClosed: () -> Unit, onUpgrade: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { CapsuleListScreen(openComposer, onComposerClosed, onUpgrade) }
}

/** AI chat page of branch 3. */
object ActionPanels {
    fun ActionPanel(onUpgrade: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) { AiChatScreen(onUpgrade) }
}

/** Love report page of branch 3. */
object ActionScreens {
    fun ActionScreen(onUpgrade: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) { reportContent(onUpgrade) }
}

/** A schedule event's menu actions (branch 5): edit and delete put the event into their state. */
class EventAction(private val event: ScheduleEvent, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (state as MutableState<Any?>).value = event }
}

/** The row under a schedule event's swipe menu (branch 5): the event row; a tap selects the event. */
class NodeLambda(private val event: ScheduleEvent, private val kind: Int, private val state: MutableState<*>) : V4.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        composeIn(p1, p2) { EventRow(event, LocalDate.now(), EventAction(event, state, kind)) }
        return Unit
    }
}

/** Label of the date picker's confirm text button (branch 8). */
class CaptionLambda(private val text: String, private val kind: Int) : V4.f_2 {
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? {
        composeIn(p2, p3) { Text(text, style = AppTheme.textStyle(15.sp, FontWeight.SemiBold, AppTheme.accent)) }
        return Unit
    }
}
