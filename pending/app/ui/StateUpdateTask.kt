package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lordalor.app.MainActivity
import com.lordalor.app.data.CampaignRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 重置一组状态，然后在 IO 线程启动后台任务。 */
private class StateUpdateTask(
    private val scope: CoroutineScope,
    private val active: MutableState<Boolean>,
    private val entries: MutableState<List<Any>>,
    private val current: MutableState<Any?>,
    private val pending: MutableState<Any?>,
    private val result: MutableState<Any?>,
    private val busy: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        active.value = false
        entries.value = emptyList()
        current.value = null
        pending.value = null
        result.value = null
        busy.value = false
        // All state is cleared before the task starts, so it never sees stale entries.
        scope.launch(Dispatchers.IO, block = BackgroundTask(2))
    }
}

/** 把捕获的上下文、Intent 与状态交给 StartupTasks 处理。 */
private class ImageLoader(
    private val context: Context,
    private val activity: MainActivity,
    private val intent: Intent,
    private val launcher: IntentCallback,
    private val pendingState: MutableState<Boolean>,
    private val handledState: MutableState<Boolean>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        StartupTasks.processIntent(context, activity, intent, launcher, pendingState, handledState, onDone)
    }
}

/** 未在忙时启动处理该记录的协程。 */
private class CampaignRecordAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val record: CampaignRecord,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // Taps while busy are dropped, not queued.
        if (!busy.value) {
            scope.launch(block = CampaignRecordJob(record, busy, firstState, secondState, thirdState, fourthState))
        }
    }
}

/** 未在忙时：已有条目就处理它们，否则标记忙碌、计数归零并开始加载。 */
private class ItemsLoadAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val items: MutableState<List<Any>>,
    private val context: Context,
    private val counter: MutableIntState,
    private val source: ItemSource,
    private val extra: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (!readFlag(busy)) {
            if (!items.value.isEmpty()) {
                scope.launch(block = ProcessSelectionJob(context, items))
            } else {
                // busy is set before launching, so a repeat tap during loading fails the check
                // above.
                busy.value = true
                counter.intValue = 0
                scope.launch(block = LoadItemsJob(context, source, extra, counter, items, busy))
            }
        }
    }
}
