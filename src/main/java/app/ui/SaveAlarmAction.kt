/*
 * A click handler with three behaviours chosen by mode, and the mode also fixes how each untyped
 * constructor argument is read. Mode 0 launches a StartupSetupJob in the given scope. Mode 1 flips
 * a boolean state and then launches StartupCoroutine with the same holders. Any other mode builds
 * an alarm from the form states, stores it in LocalStore, syncs it when an account id exists,
 * refreshes feedback and then calls the callback. Callers must pass argument types that match the
 * mode, because a mismatch only fails at run time.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AlarmComparator
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.PostAlarmsLambda
import com.lordalor.app.data.LocalStore
import com.lordalor.app.data.PatchAlarmRequest
import com.lordalor.app.data.CategoryRefresher as SyncManager
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SaveAlarmAction(
    private val mode: Int,
    private val scopeOrRepo: Any?,
    private val titleState: MutableState<Any?>,
    private val callbackOrSink: Any?,
    private val labelState: MutableState<Any?>,
    private val repeatState: MutableState<Any?>,
    private val dateState: MutableState<Any?>,
    private val noteState: MutableState<Any?>,
    private val timeState: MutableState<Any?>,
    private val soundState: MutableState<Any?>,
    private val enabledState: MutableState<Any?>,
    private val itemState: Any?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> (scopeOrRepo as CoroutineScope).launch(
                block = StartupSetupJob(
                    (callbackOrSink as AlarmSheetState),
                    (titleState as MutableState<kotlin.Boolean>),
                    labelState,
                    (repeatState as MutableState<kotlin.String?>),
                    (dateState as MutableState<Any?>),
                    (noteState as MutableState<Any?>),
                    (timeState as MutableState<Any?>),
                    (soundState as MutableState<Any>),
                    (enabledState as MutableState<kotlin.Boolean?>),
                    (itemState as MutableState<Any?>),
                    context
                )
            )
            1 -> {
                val s = titleState as MutableState<kotlin.Boolean>
                // The flip happens before the launch, so the coroutine sees the new value; the
                // same holder is passed on as isEditMode.
                s.value = !s.value
                val persistScopeBound = scopeOrRepo as CoroutineScope
                val sheetCallback = callbackOrSink as AlarmSheetState
                val labelSnapshot = labelState
                val repeatSnapshot = repeatState
                val dateSnapshot = dateState
                val noteSnapshot = noteState
                val timeSnapshot = timeState
                val soundSnapshot = soundState
                val enabledSnapshot = enabledState
                val isEditMode = s
                val prefetch = itemState as MutableState<Any?>
                val ctx = context
                persistScopeBound.launch {
                    StartupCoroutine(
                        sheetCallback,
                        labelSnapshot,
                        repeatSnapshot,
                        dateSnapshot,
                        noteSnapshot,
                        isEditMode as MutableState<Any?>,
                        timeSnapshot,
                        soundSnapshot,
                        enabledSnapshot,
                        prefetch,
                        ctx
                    )
                }
            }
            else -> {
                // 保存闹钟：更新已有的或新建，再同步到服务端
                val alarm = scopeOrRepo as CoupleAlarm?
                val txt = (titleState.value as String).trim()
                // A blank or whitespace-only message falls back to a fixed default text.
                val msg = if (!txt.isEmpty()) txt else "记得哦～"
                val alarmValue = labelState.value as String
                // A new alarm is made on, so that it rings.
                val base = alarm ?: CoupleAlarm(time = alarmValue, message = msg, isEnabled = true)
                // copy keeps the id and every unlisted field from base, so an edit can be matched
                // to its stored entry by id. onceDate is kept only for the repeat rule "once"; for
                // any other rule it is cleared to null.
                val worker = base.copy(
                    time = labelState.value as String,
                    message = msg,
                    repeatRule = repeatState.value as String,
                    onceDate = if (repeatState.value == "once") dateState.value as LocalDate? else null,
                    ringtone = soundState.value as String,
                    category = timeState.value as String,
                    target = noteState.value as String,
                    snoozeMinutes = (itemState as IntState).intValue,
                    greet = enabledState.value as Boolean,
                )

                when {
                    alarm != null -> {
                        // Linear search for the stored alarm with the same id. cur ends as its
                        // index, or as -1 if there is none. If the edited alarm is no longer
                        // stored, nothing is written and only the refresh and callback below run.
                        var cur = 0
                        val iterator = LocalStore.alarms().iterator()
                        while (true) {
                            if (iterator.hasNext()) {
                                val it1 = iterator.next()
                                // Each stored element is cast to CoupleAlarm, and on duplicate ids
                                // the first match wins.
                                if ((it1 as CoupleAlarm).id == worker.id) break
                                cur++
                            } else {
                                cur = -1
                                break
                            }
                        }
                        if (cur >= 0) {
                            val list = LocalStore.alarms().toMutableList()
                            // The alarm is replaced in place and the list re-sorted with
                            // comparator 6, whereas a new alarm is sorted with comparator 0.
                            list.set(cur, worker)
                            LocalStore.setAlarms(list.sortedWith(AlarmComparator(6)))
                            LocalStore.saveAlarms()
                            // With no account id the change stays local, but the store is still
                            // saved and listeners are still notified.
                            val myId = SyncManager.accountId()
                            myId?.let {
                                val body = SyncManager.toWriteBody(worker, it)
                                SyncManager.launchSync("改闹钟", null, PatchAlarmRequest(body, null))
                            }
                            LocalStore.notifyAlarmsChanged()
                        }
                    }
                    else -> {
                        // A new alarm keeps any author id it already has; otherwise it takes the
                        // local user id.
                        val created = worker.copy(
                            authorID = worker.authorID ?: SyncManager.localUserId
                        )
                        LocalStore.setAlarms((LocalStore.alarms() + created).sortedWith(AlarmComparator(0)))
                        LocalStore.saveAlarms()
                        val myId = SyncManager.accountId()
                        if (myId != null) {
                            val body = SyncManager.toWriteBody(created, myId)
                            SyncManager.launchSync("闹钟", null, PostAlarmsLambda(body))
                        }
                        LocalStore.notifyAlarmsChanged()
                    }
                }
                // This runs after either branch, including an edit that found no stored alarm.
                FeedbackApi.refresh(context)
                (callbackOrSink as () -> Unit)()
            }
        }
    }
}
