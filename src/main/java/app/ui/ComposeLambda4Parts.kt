/*
 * Adapts composables to the calling form used by ComposeLambda4's branches, where the composer and
 * the changed flags arrive as ordinary parameters; most of the drawing functions wrap their body
 * in composeIn with those two values. The action classes each capture an alarm, a preview target
 * or a text state when they are built, and they pass it on every time they are invoked. Two of
 * them cast their callback first, because it arrives with wildcard types. FeedTarget is the closed
 * set of preview targets that branch 23 chooses among, and the alarm views also check the
 * exact-alarm permission.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.DatePickerDialog
import app.icons.PaperChip
import app.icons.PaperDialog
import app.icons.SectionTitle
import app.icons.paperCard
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.FeedAlbum
import com.lordalor.app.data.FeedMoment
import com.lordalor.app.data.FeedPost
import com.lordalor.app.data.PairProfile
import com.lordalor.app.data.ScheduleEvent
import com.lordalor.app.data.TimeCapsule
import com.lordalor.app.data.TimelineNote
import com.lordalor.app.data.TimelineRecord
import evtedex.AlarmScheduler
import java.time.LocalDate

// The parts ComposeLambda4's branches call with the composer passed by hand, under the names it uses. The models of
// branches 0-4, 7, 12, 14, 15, 17, 22-27 are not in the first commit and nothing builds those branches: they draw nothing.

class CardState
class BannerState
class FilterState
class AlarmPreset
class SettingOption

/** Branch 23's preview target. */
sealed class FeedTarget
/**
 * The targets are not data classes, so two targets compare by identity, not by the item they wrap.
 */
class PostTarget(val post: FeedPost) : FeedTarget()
class AlbumTarget(val album: FeedAlbum) : FeedTarget()
class NoteTarget(val note: TimelineNote) : FeedTarget()
/**
 * EmptyTarget is a class, not an object, so each instance is distinct and two of them are never
 * equal.
 */
class EmptyTarget : FeedTarget()

/** A tap on a preview: the target goes to the callback. */
class TargetAction(private val onSelect: Function1<*, *>, private val target: FeedTarget, kind: Int) : () -> Unit {
    /**
     * The callback's types are erased, so it is cast to (Any?) -> Any? before it receives the
     * target. If the callback expects another type, the failure shows up inside the callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (onSelect as (Any?) -> Any?)(target) }
}

/** The alarm row's tap (branch 9): the alarm goes to the callback. */
class AlarmAction(private val onEdit: Function1<*, *>, private val alarm: CoupleAlarm, kind: Int) : () -> Unit {
    /**
     * The same alarm, captured at construction, is passed on every tap.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (onEdit as (Any?) -> Any?)(alarm) }
}

/** The bordered text field's edit (branch 28): the typed text goes into the state. */
class TextChangeAction(private val text: R.Y_2<Any?>, kind: Int) : (Any?) -> Unit {
    /**
     * Each edit replaces the state's value with the new text exactly as given, without trimming or
     * checking it.
     */
    override fun invoke(value: Any?) { text.value = value }
}

/** The day card of branch 19 reads the event's time under this name. */
val ScheduleEvent.dateTime get() = date

/** The alarm page's parts (branches 6-8). */
object AlarmViews {
    /** The alarm settings block: the exact-alarm notice (alarmPanel's) while the permission is off, then the content. */
    @Suppress("UNCHECKED_CAST")
    fun settingsSection(context: Context, content: Function2<*, *, *>, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // When both the warning and the content show, 14 dp separates them.
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // The permission is checked again on every recomposition, so the warning goes away
            // once the user has granted it and the block recomposes.
            if (!AlarmScheduler.canScheduleExact()) exactAlarmWarning {
                // The exact-alarm settings screen exists only from API 31, so on older versions
                // the tap does nothing. The package: URI opens this app's entry, and NEW_TASK is
                // needed because context may not be an activity.
                if (Build.VERSION.SDK_INT >= 31) context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            (content as Function2<Any?, Any?, Any?>)(R.q_2.wrap(currentComposer), 0)
        }
    }

    fun presetCard(preset: AlarmPreset, onClick: Function0<*>, composer: Composer, changed: Int) = Unit

    /** One alarm: the alarm row of branch 9, a tap on it runs onClick. */
    fun alarmCard(alarm: CoupleAlarm, onClick: Function0<*>, composer: Composer, changed: Int) =
        ComposeLambda4({ _: Any? -> onClick() }, 9, alarm).invoke(R.q_2.wrap(composer), changed)
}

object CardViews {
    fun stateCard(state: CardState, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
}

object HomeViews {
    fun pairProfileCard(profile: PairProfile, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun bannerCard(banner: BannerState, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit

    /** A sheet over the page; the content gets the column's scope. */
    @Suppress("UNCHECKED_CAST")
    fun bottomSheet(onDismiss: Function0<*>, content: Function3<*, *, *, *>, composer: R.q_2, changed: Int) = composeIn(composer, changed) {
        // The dialog gets an empty title and forwards dismissal to onDismiss. The content is
        // called with the Column scope as its first argument, then the current composer and
        // changed flags of 0.
        PaperDialog("", { onDismiss() }) { Column { (content as Function3<Any?, Any?, Any?, Any?>)(this, R.q_2.wrap(androidx.compose.runtime.currentComposer), 0) } }
    }

    fun sectionTitle(text: String, modifier: d0.q_2, composer: R.q_2, changed: Int) = composeIn(composer, changed) { SectionTitle(text, modifier) }
}

object FilterViews {
    fun filterCard(filter: FilterState, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit

    /** One chip per tag; a tap hands the tag to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun tagSelector(tags: Set<*>, onToggle: Function1<*, *>, composer: R.q_2, changed: Int) = composeIn(composer, changed) {
        // The chips sit in a single Row 8 dp apart, with no wrapping or scrolling.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label is the tag's toString(), but a tap passes the tag object itself to
            // onToggle. Chips follow the set's iteration order, every chip gets the same true
            // flag, and an empty set draws an empty row.
            for (tag in tags) PaperChip(tag.toString(), true, { (onToggle as (Any?) -> Any?)(tag) })
        }
    }
}

object SettingsViews {
    fun optionDialog(onSelect: Function1<*, *>, onDismiss: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun optionRow(option: SettingOption, onSelect: Function1<*, *>, composer: R.q_2, changed: Int) = Unit
}

object IconViews {
    /**
     * The icon is 16 dp, tinted with the accent colour and 6 dp from its label. It has no content
     * description, so only the label text carries its meaning.
     */
    fun iconLabel(icon: q0.g_2, label: String, composer: R.q_2, changed: Int) = composeIn(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Icon(icon.a, null, Modifier.size(16.dp), tint = AppTheme.accent)
            Text(label, style = AppTheme.textStyle(13.sp))
        }
    }
}

object FeedViews {
    fun recordRow(record: TimelineRecord, onClick: Function1<*, *>, composer: R.q_2, changed: Int) = Unit

    @Suppress("UNCHECKED_CAST")
    fun labelChip(text: String, onSelect: Function1<*, *>, composer: R.q_2, changed: Int) = composeIn(composer, changed) {
        // The chip gets false as its flag, and a tap hands the chip's own text back to onSelect,
        // so the callback receives the label string.
        PaperChip(text, false, { (onSelect as (Any?) -> Any?)(text) })
    }

    fun noteCard(note: TimelineNote, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    /**
     * eventCard reads today from LocalDate.now() in the default time zone each time it composes.
     * eventDayCard takes the day from its caller, and both go through EventRow.
     */
    fun eventCard(event: ScheduleEvent, onClick: Function0<*>, composer: R.q_2, changed: Int) = EventRow(event, LocalDate.now(), onClick, composer, changed)
    fun eventDayCard(event: ScheduleEvent, day: LocalDate, onClick: Function0<*>, composer: R.q_2, changed: Int) = EventRow(event, day, onClick, composer, changed)
    fun postPreview(post: FeedPost, selected: Boolean, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun albumPreview(album: FeedAlbum, selected: Boolean, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun notePreview(note: TimelineNote, selected: Boolean, composer: R.q_2, changed: Int) = Unit
    fun momentCard(moment: FeedMoment, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun albumCard(album: FeedAlbum, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun targetCard(target: FeedTarget, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
    fun postCard(post: FeedPost, onClick: Function0<*>, composer: R.q_2, changed: Int) = Unit
}

object TimeCapsuleViews {
    /** The date; a tap opens the date picker, the picked date goes to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun datePickerRow(date: LocalDate, onSelect: Function1<*, *>, composer: R.q_2, changed: Int) = composeIn(composer, changed) {
        // Because picking is held in remember, it survives recomposition but is reset when this
        // row leaves the composition.
        var picking by remember { mutableStateOf(false) }
        // Clickable comes before padding in the chain, so the padded area responds to taps as
        // well.
        Text(date.format(CapsuleDateFormatter), Modifier.fillMaxWidth().paperCard().clickable { picking = true }.padding(14.dp),
            style = AppTheme.textStyle(15.sp))
        // A pick first hands the picked date to onSelect and then closes the dialog. Dismissing
        // only closes it, so onSelect is not called.
        if (picking) DatePickerDialog(null, date, { picking = false }, onPick = { (onSelect as (Any?) -> Any?)(it); picking = false })
    }

    /**
     * Both rows format their date with CapsuleDateFormatter, so the header and the picker row show
     * the same date text.
     */
    fun dateHeader(date: LocalDate, label: String, composer: R.q_2, changed: Int) = composeIn(composer, changed) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(label, style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary))
            // The date uses textTertiary, set against the label's textSecondary.
            Text(date.format(CapsuleDateFormatter), style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
        }
    }

    fun capsuleSummary(total: Int, opened: Int, latest: TimeCapsule?, composer: R.q_2, changed: Int) = Unit
}
