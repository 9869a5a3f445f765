package app.ui

import android.media.MediaPlayer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.CalendarIcon
import com.lordalor.app.data.ApiClient
import com.lordalor.app.data.SyncService
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

// Parts the love line's pieces (the diary page, the editors' save actions) name and the first commit lacks.

/** The moods a diary page is tagged with; 甜蜜 is the one a new page starts with. */
val diaryMoods = listOf("甜蜜", "日常", "想念", "吵架")

/** The day of the week that closes the diary page's signature (e.g. 星期六). */
fun weekdayLabel(date: LocalDate): String = date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA)

/** The diary page's bar action: 保存, live only while [enabled] (a blank page can't be saved). */
fun weatherEmoji(enabled: Boolean, onSave: () -> Unit): (RowScope, Composer, Int) -> Unit = SaveBarAction(enabled, onSave)

private class SaveBarAction(private val enabled: Boolean, private val onSave: () -> Unit) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = emit(composer, changed) {
        TextButton(onSave, enabled = enabled) { Text("保存", color = if (enabled) AppTheme.accent else AppTheme.textTertiary) }
    }
}

/** AppScreensKt.selectableList for the decompiled callers (explicit composer). */
fun selectableList(options: List<*>, selected: String, onSelect: (String) -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    emit(composer, changed) { AppScreensKt.selectableList(options, selected, onSelect, modifier) }

/** The ringtone preview stops (the alarm editor's stopChime). */
fun stopPreview(player: MutableState<MediaPlayer?>, playing: MutableState<Boolean>) = stopChime(player, playing)

// An edited anniversary or photo goes out as a PATCH of its row, through the offline queue like the other writes.

suspend fun patchAnniversary(row: SyncService.AnniversaryRow) =
    SyncService.queuedWrite("anniversaries/${row.id}", "PATCH", ApiClient.json.encodeToString(SyncService.AnniversaryRow.serializer(), row), null)

suspend fun patchPhoto(row: SyncService.PhotoRow) =
    SyncService.queuedWrite("photos/${row.id}", "PATCH", ApiClient.json.encodeToString(SyncService.PhotoRow.serializer(), row), null)

// The tasks of UiActions' generic launchers (BusyLaunch, ScopedLaunch, NotifyingLaunch): nothing in the program builds
// those launchers and the first commit holds none of their tasks, so each does only what its launcher leaves to it.

/** Ends the busy state its launcher set. */
suspend fun runBusyTask(first: MutableState<*>, second: MutableState<*>, busy: MutableState<Boolean>) { busy.value = false }

/** Clears the state its launcher hands on. */
@Suppress("UNCHECKED_CAST")
suspend fun runScopedTask(state: MutableState<*>, first: MutableState<*>, second: MutableState<*>) { (state as MutableState<Any?>).value = null }

/** Tells the caller the task is done. */
suspend fun runNotifyingTask(onDone: () -> Unit, state: MutableState<*>, second: MutableState<*>) = onDone()

/** The diary fields' taps and typing: a tap opens what its state guards, typing writes the state. */
typealias StateTapAction = StateAction
typealias StateInputChange = StateTextChange

/** A title row of the diary list: the title opens the page, the calendar icon the date. */
fun DiaryTitleRow(changed: Int, composer: Composer, onPage: () -> Unit, onDate: () -> Unit, title: String) = emit(composer, changed) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f).clickable(onClick = onPage), style = AppTheme.titleStyle(18.sp))
        Icon(CalendarIcon, "选择日期", Modifier.size(20.dp).clickable(onClick = onDate), tint = AppTheme.accent)
    }
}

@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, changed: Int, block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(composer, changed or 1)
