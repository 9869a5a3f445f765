package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.ColorPalette
import app.icons.SelectableChip
import com.lordalor.app.data.BucketItem
import com.lordalor.app.data.RemindBeforeMode
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

// Names the bucket list and schedule pieces call, under the names and shapes they use.

/** The bucket hero's trailing total (ProgressCardContent): ComposeAction kind 1. */
@Composable
fun ListTotalLabel(total: Int) = ComposeAction(total, 1)(currentComposer, 0)

/** ChatScreens' one Int composable, AiAvatar, with the composer passed by hand (ComposeAction kind 0 calls it AvatarHeader). */
object AiAvatarCall { fun AvatarHeader(size: Int, changed: Int, composer: Composer) = composeIn(composer, changed) { AiAvatar(size) } }

/** HomeScreenKt.kt's one Int composable, AnniversaryCounter, with the composer passed by hand (ComposeAction kind 2 calls it HomeContent). */
object AnniversaryCounterCall { fun HomeContent(days: Int, changed: Int, composer: Composer) = composeIn(composer, changed) { AnniversaryCounter(days) } }

/** Alignment.CenterVertically under its minified name (ProgressCardContent's row). */
val Alignment.Companion.q: Alignment.Vertical get() = Alignment.CenterVertically

/** One bucket item (PaperPageContent kind 0): ItemActionsLambda's swipe row with edit and delete; a tap toggles it. */
@Composable
fun NoteItem(item: BucketItem, editing: MutableState<*>, deleting: MutableState<*>, doneCount: Any?) {
    // Keyed by the item's value: the swipe row takes its content as static, so a changed item gets a new row.
    key(item) {
        ItemActionsLambda(item, editing as R.MutableState<*>, deleting as R.MutableState<*>, doneCount as R.d0_2, 0)
            .invoke(R.q_2.wrap(currentComposer), 0)
    }
}

/** A schedule event (PaperPageContent's else kind): PeriodCalendarLambda's swipe row, edit and delete behind it. */
@Composable
fun Note(event: ScheduleEvent, editing: MutableState<*>, deleting: MutableState<*>, selected: MutableState<*>) {
    key(event) { PeriodCalendarLambda(event, editing, deleting, selected, 5).invoke(currentComposer, 0) }
}

/** The coming events with the day each falls on next (PaperPageContent kind 4). */
class CalendarAgenda(val entries: List<Pair<ScheduleEvent, LocalDate>>)

/** A coming event of the agenda: the same swipe row as Note. */
@Composable
fun CalendarContent(event: ScheduleEvent, editing: MutableState<*>, deleting: MutableState<*>, date: LocalDate, selected: MutableState<*>) =
    Note(event, editing, deleting, selected)

/** 关于我们 on the about page (PaperPageContent kind 3): PolicyContent's about block. */
@Composable
fun PaperSplash() = Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
    PolicyContent(LocalContext.current, 2)()
}

/** 使用条款 on the about page. */
fun openTermsOfUse(context: Context) = AppScreensKt.openWebsite(context, "terms.html")

/** One day of PaperDialogContent kind 2's history: the date and how many entries it holds. */
@Composable
fun DayRowContent(day: LocalDate, entries: List<Any>, formatter: DateTimeFormatter) =
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(day.format(formatter), Modifier.weight(1f), style = AppTheme.textStyle(13.sp))
        Text("${entries.size} 条", style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary))
    }

/** The advance-reminder chips of the schedule editor (ReminderEditorContent): the state holds the chosen RemindBeforeMode. */
@Composable
fun ReminderOptionChips(reminder: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val state = reminder as MutableState<Any?>
    for (mode in RemindBeforeMode.entries) SelectableChip(mode.label, state.value == mode, { state.value = mode })
}

/** A schedule event's time of day, "HH:mm" (ScheduleHeroContent). */
fun formatHourMinute2(time: LocalDateTime): String = time.format(clockFormatter)

/** The dot beside 下一场日程 (ScheduleHeroContent): the colour of the skin palette at index. */
class ColorIconLambda(private val index: Int, private val kind: Int) : V4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeIn(composer, changed) {
            val palettes = ColorPalette.values()
            Box(Modifier.size(10.dp).background(Color(0xFF000000 or palettes[index.mod(palettes.size)].lightPrimary), CircleShape))
        }
        return Unit
    }
}
