/*
 * Holds no-argument action objects that a Compose screen can pass as click handlers, each
 * capturing the states it touches. The anniversary and photo saves replace items in AppStore lists
 * by id and bump the store revision. Their edit paths queue a patch through the refresher only
 * when a current user id exists. Launch actions hand their captured states to a coroutine task in
 * the given scope. The rest toggle dialogs, drawing items, ringtone preview and send-code status.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.SyncService as DateFormats
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.RecordComparator
import com.lordalor.app.data.Ringtone
import com.lordalor.app.data.SyncService
import com.lordalor.app.data.CategoryRefresher as SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/** 先置忙碌标志，再在 [scope] 中启动任务 */
class BusyLaunch(
    private val scope: CoroutineScope,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val busy: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set synchronously, before the coroutine is even scheduled, so the UI sees
        // busy on the same frame as the click.
        busy.value = true
        scope.launch { runBusyTask(first, second, busy) }
    }
}

/** 编辑纪念日：editing 非空时按 id 替换 + 上传 anniv-patch；editing==null 走添加分支 */
class SaveAnniversary(
    private val editing: Anniversary?,
    private val date: MutableState<LocalDate>,
    private val onDismiss: () -> Unit,
    private val state: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val trimmed = state.value.trim()
        if (editing != null) {
            val id = editing.id
            val updated = Anniversary(id, trimmed, date.value)
            // map keeps order and size; if no stored item has this id, the list is unchanged and
            // the edit is silently not added.
            val replaced = AppStore.anniversaries.map { if (it.id == id) updated else it }
            AppStore.anniversaries = replaced.sortedWith(RecordComparator(7))
            // The revision is bumped after the new list is assigned, so observers read the updated
            // list.
            AppStore.bumpRevision()
            val me = SyncState.currentUserId()
            // Without a signed-in user the edit stays local and neither the patch nor the reminder
            // refresh runs.
            if (me != null) {
                val row = SyncService.AnniversaryRow(id, me, updated.title, DateFormats.formatDate(updated.date))
                SyncState.launchSync("改纪念日", null) { patchAnniversary(row) }
                SyncState.refreshReminders()
            }
        } else {
            // A new anniversary gets a random UUID, so repeated adds with the same title and date
            // create distinct entries.
            val created = Anniversary(UUID.randomUUID().toString(), trimmed, date.value)
            AppStore.anniversaries = (AppStore.anniversaries + created).sortedWith(RecordComparator(1))
            AppStore.bumpRevision()
            // This branch uploads through the refresher without checking for a current user id
            // here.
            SyncState.uploadAnniversary(created)
        }
        // The dialog closes on both branches, after the store has been updated.
        onDismiss()
    }
}

/** 发送验证码：成功则回调并标记已发送，否则进入冷却；随后计数加一 */
class SendCode(
    private val trySend: () -> Boolean,
    private val onSent: () -> Unit,
    private val status: MutableState<SendStatus>,
    private val sendCount: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // trySend's result alone picks the status, and onSent runs only on success.
        if (trySend()) {
            onSent()
            status.value = SendStatus.SENT
        } else {
            status.value = SendStatus.COOLDOWN
        }
        // The count grows on every tap, successful or not: one success followed by one cooldown
        // leaves it two higher.
        sendCount.intValue += 1
    }
}

/** 铃声试听：正在播放则停止；否则停掉旧的再按所选铃声新建播放器 */
class ToggleRingtonePreview(
    private val context: Context,
    private val ringtone: String,
    private val player: MutableState<MediaPlayer?>,
    private val playing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (playing.value) {
            stopPreview(player, playing)
        } else {
            // Stopping first releases any leftover player before a new one replaces it in state.
            stopPreview(player, playing)
            // Ringtone ordinals 0, 1 and 2 each map to a fixed raw resource id; any other ordinal
            // throws NoWhenBranchMatchedException.
            val resId = when (Ringtone.fromKey(ringtone).ordinal) {
                0 -> 2131755009
                1 -> 2131755008
                2 -> 2131755010
                else -> throw NoWhenBranchMatchedException()
            }
            var started: MediaPlayer? = null
            // MediaPlayer.create returns null when creation fails; then player stays null and
            // playing ends false, so nothing appears to play.
            val created = MediaPlayer.create(context, resId)
            if (created != null) {
                // When the clip ends on its own, only playing is reset; the finished player stays
                // in state until the next stopPreview.
                created.setOnCompletionListener { playing.value = false }
                created.start()
                started = created
            }
            player.value = started
            playing.value = player.value != null
        }
    }
}

/** 在 [scope] 中启动任务 */
class ScopedLaunch(
    private val scope: CoroutineScope,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val state: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // The task receives the states in the order state, first, second, which differs from the
        // constructor order.
        scope.launch { runScopedTask(state, first, second) }
    }
}

/** 经期记录对话框：写入起始日与两项天数 + 关弹窗 */
class SavePeriod(
    private val onDismiss: () -> Unit,
    private val cycleLength: MutableIntState,
    private val periodLength: MutableIntState,
    private val selectedDate: MutableState<LocalDate>,
) : () -> Unit {
    override fun invoke() {
        // The start date, cycle length and period length are written in one call, then the dialog
        // closes.
        AppStore.setPeriod(selectedDate.value, cycleLength.intValue, periodLength.intValue)
        onDismiss()
    }
}

/** 照片编辑对话框：改日期与配文，按 id 替换当前回忆，并在已绑定时上传 photo-patch */
class SavePhotoEdit(
    private val photo: PhotoMemory,
    private val state: MutableState<String>,
    private val visible: MutableState<Boolean>,
    private val date: MutableState<LocalDate>,
) : () -> Unit {
    override fun invoke() {
        // Only the calendar day changes; the original time of day is kept, so a photo taken at
        // 21:30 stays at 21:30 on its new date.
        val time = LocalDateTime.of(date.value, photo.date.toLocalTime())
        val trimmed = state.value.trim()
        val updated = PhotoMemory(photo.id, time, trimmed, photo.fileName, photo.author)
        AppStore.memories = AppStore.memories.map { if (it.id == updated.id) updated else it }
        AppStore.bumpRevision()
        val me = SyncState.currentUserId()
        // The patch is sent only when both a current user and a bound partner exist; otherwise the
        // edit stays local.
        if (me != null) {
            val partner = SyncState.boundId
            if (partner != null) {
                // The storage path is the current user's id followed by the file name, e.g.
                // "<me>/<fileName>".
                val path = "$me/${updated.fileName}"
                val takenAt = DateFormats.toIsoInstant(updated.date)
                val row = SyncService.PhotoRow(updated.id, me, partner, updated.caption, path, takenAt)
                SyncState.launchSync("改照片", null) { patchPhoto(row) }
            }
        }
        // The dialog hides in every case, whether or not a sync was queued.
        visible.value = false
    }
}

/** 在 [scope] 中启动任务，任务带完成回调 */
class NotifyingLaunch(
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val second: MutableState<*>,
    private val state: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // The task gets the done callback first, then state and second.
        scope.launch { runNotifyingTask(onDone, state, second) }
    }
}

/** 文字工具条：非空文字以当前色放到画布中央，然后收起 */
class AddTextSticker(
    private val items: SnapshotStateList<Any>,
    private val color: MutableState<Color>,
    private val visible: MutableState<Boolean>,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val trimmed = text.value.trim()
        // Whitespace-only input adds nothing; the toolbar still closes below.
        if (trimmed.length > 0) {
            items.add(TextSticker(UUID.randomUUID().toString(), trimmed, color.value, 0.5f, 0.5f))
        }
        visible.value = false
    }
}

/** 画图：至少两个点才存为一笔，然后清空当前点 */
class CommitStroke(
    private val items: SnapshotStateList<Any>,
    private val color: MutableState<Color>,
    private val width: MutableFloatState,
    private val points: MutableState<List<Offset>>,
) : () -> Unit {
    override fun invoke() {
        // A single point, such as a tap, is not kept as a stroke, since a line needs two points.
        if (points.value.size > 1) {
            items.add(DrawStroke(points.value, color.value, width.floatValue))
        }
        // Points are cleared on every call, so the next stroke starts empty even when this one was
        // dropped.
        points.value = emptyList()
    }
}

/** 先关弹窗，再把所选的两项交给回调 */
class DismissThenSelect<A, B>(
    private val onSelect: (A, B) -> Unit,
    private val first: A,
    private val second: B,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The dialog is hidden before the callback runs, so any state the callback sets is applied
        // after the close.
        visible.value = false
        onSelect(first, second)
    }
}
