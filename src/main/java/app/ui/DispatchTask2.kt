/*
 * Runs one of many small UI actions chosen by `kind`, using `first` and `second` as the two values
 * that action needs and casting them to the types that action expects. Most kinds either pass an
 * id or value to a callback, or write a value into a Compose `MutableState`. Others open intents,
 * copy a share link, delete records from `AppStore` and then call `notifyDataChanged()`, or launch
 * coroutines in a supplied scope. Every branch returns `Unit` except kind 21, which returns a new
 * `MutableState`.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lordalor.app.data.AlarmTarget as AlarmCategory
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.GoalOption
import com.lordalor.app.data.PeriodRecord
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.RepeatRule
import com.lordalor.app.data.SelectableOption
import com.lordalor.app.data.SharePageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * The primary constructor takes `second` before `kind` and `first`. A wrong pairing of `kind` with
 * the stored values fails with a `ClassCastException` only when `invoke` runs, not when the object
 * is built.
 */
class DispatchTask2(
    val second: Any?,
    val kind: Int,
    val first: Any?,
) : () -> Any? {
    /**
     * Any `kind` outside 0–28 goes to the `else` branch instead of failing.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 4, 11, 16 and 26 only forward one value (an id, a date or a screen) to
                // a callback held in `second`.
                val p0 = first as TopicCard
                val vc = second as (Any?) -> Unit
                vc.invoke(p0.id)
            }

            1 -> {
                val context = second as Context
                val target = first as String
                // `runCatching` swallows any exception from parsing the target or starting the
                // activity, such as when no app handles the URI, so the click does nothing
                // visible.
                runCatching {
                    val uri = Uri.parse(target)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                Unit
            }

            2 -> {
                val presentation = second as ActivityResultLauncher<Intent>
                presentation.launch(first as Intent)
            }

            3 -> {
                // Kind 3 sets the float state to 1f and puts the result of `j0.b_2(0L)` into
                // `amount`.
                val animate = second as MutableFloatState
                val amount = first as MutableState<Any?>
                animate.floatValue = 1f
                amount.value = j0.b_2(0L)
            }

            4 -> {
                val date = first as LocalDate
                val theme = second as (Any?) -> Unit
                theme.invoke(date)
            }

            5 -> {
                val showAnniversary = second as Anniversary
                val animation = first as MutableState<Any?>
                // A `DaySelection` is built from the anniversary's title and date, and storing it
                // replaces any earlier selection.
                animation.value = DaySelection(showAnniversary.title, showAnniversary.date)
            }

            6 -> {
                val selectedSpec = second as AlarmCategory
                val selectedTemplate = first as MutableState<Any?>
                // Kinds 6, 7 and 8 have the same shape: the chosen option's `value`, not the
                // option itself, goes into the state.
                selectedTemplate.value = selectedSpec.value
                Unit
            }

            7 -> {
                val card = second as SelectableOption
                val onSettings = first as MutableState<Any?>
                onSettings.value = card.value
                Unit
            }

            8 -> {
                val card = second as GoalOption
                val editGoal = first as MutableState<Any?>
                editGoal.value = card.value
                Unit
            }

            9 -> {
                val theme = second as Context
                val textColor = first as SharePageItem
                // The `as?` cast means a missing clipboard service skips setting the clip, but the
                // toast still shows. The link is the fixed prefix with the item id added, so id 42
                // ends in `id=42`.
                val cm = theme.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("分享链接", "https://www.app.example/share.html?id=".plus(textColor.id)))
                Toast.makeText(theme, "链接已复制", Toast.LENGTH_SHORT).show()
                Unit
            }

            10 -> {
                val tab = second as SharePageItem
                val onEditImage = first as MutableState<Any?>
                // Unlike kinds 6–8, this stores the whole item in the state, not one of its
                // fields.
                onEditImage.value = tab
            }

            11 -> {
                val p0 = first as GridItem
                val vc = second as (Any?) -> Unit
                vc.invoke(p0.screen)
            }

            12 -> {
                val scope = first as CoroutineScope
                val run = second as (Any?) -> Unit
                // The callback is wrapped in `InvokeBlockEffect` and launched in `scope`. `invoke`
                // returns as soon as the coroutine is started.
                scope.launch { InvokeBlockEffect(run as suspend () -> Unit)() }
            }

            13 -> {
                val shared = second as (Boolean) -> Unit
                val visibleState = first as MutableState<Boolean>
                // The state is read once, when the click happens, so the callback gets that
                // snapshot and not later changes.
                val visible = visibleState.value
                shared.invoke(visible)
            }

            14 -> {
                val save = second as (SavingsGoalSaveAction) -> Unit
                val outcome = first as SavingsGoalSaveAction
                save(outcome)
            }

            15 -> {
                val item = second as WxPlan
                val freezeUntil = first as MutableState<Any?>
                // Kind 15 stores the plan id in the state, while kind 16 passes the same kind of
                // id to a callback.
                freezeUntil.value = item.id
            }

            16 -> {
                val note = first as WxPlan
                val edit = second as (Any?) -> Unit
                edit(note.id)
            }

            17 -> {
                val record = second as (PeriodRecord) -> Unit
                val periodRecord = first as PeriodRecord
                record(periodRecord)
            }

            18 -> {
                val record = second as PeriodRecord
                val confirmDelete = first as MutableState<Any?>
                // The order matters: the record is deleted from the store first, then listeners
                // are told, and only then is the confirm state cleared so the dialog closes.
                AppStore.deletePeriod(record)
                notifyDataChanged()
                confirmDelete.value = null
            }

            19 -> {
                val value = second as RepeatRule
                val state = first as MutableState<Any?>
                state.value = value
            }

            20 -> {
                val outputPath = second as CoroutineScope
                val error = first as MutableState<Any?>
                // The flag is set to true at once, and the `ResetAfterDelayJob` launched in the
                // scope gets the same state object.
                error.value = true
                outputPath.launch(block = ResetAfterDelayJob(error))
            }

            21 -> {
                val card = second as CardKind?
                val prefs = first as SharedPreferences
                // The restore order is an explicit `card`, then the `CardKind` whose name exactly
                // matches the stored `share.lastKind` string, then `DAYS`. A missing key or a name
                // matching no entry both give `DAYS`.
                val restored = card ?: CardKind.entries.firstOrNull { it.name == prefs.getString("share.lastKind", null) } ?: CardKind.DAYS
                // This is the only branch that returns something other than `Unit`. Each call
                // makes a new state holder.
                return mutableStateOf(restored)
            }

            22 -> {
                val card = second as CardKind?
                val kind = first as MutableState<Any?>
                kind.value = card
            }

            23 -> {
                val card = second as CardFormat
                val content = first as MutableState<Any?>
                content.value = card
            }

            24 -> {
                val requestParams = second as CoroutineScope
                val refreshCoroutine = first as LazyListState
                // The coroutine body is a `RefreshCoroutine` built from `A.H_2` applied to the
                // list state.
                requestParams.launch(block = RefreshCoroutine(A.H_2(refreshCoroutine), null) as suspend CoroutineScope.() -> Unit)
            }

            25 -> {
                val usage = second as MemoryItem
                // The `when` is a statement, so an item matching none of the four types changes
                // nothing in the store but still leads to `notifyDataChanged()` and `delete()`.
                val delete = first as () -> Any?
                when (usage) {
                    is ConfirmDialogState -> AppStore.deleteDiary(usage.item)
                    is ClearDataDialogState -> AppStore.deleteAnniversary(usage.item)
                    is CloudDataDialogState -> AppStore.deleteMemory(usage.item)
                    is LoginDialogState -> AppStore.toggleStar(usage.item)
                }
                notifyDataChanged()
                // `delete` is called after the store change and the notification, so whatever it
                // does sees data that is already updated.
                delete()
            }

            26 -> {
                val id = second as (Any?) -> Unit
                val photoMemory = first as PhotoMemory
                id.invoke(photoMemory.id)
            }

            27 -> {
                val content = second as ContentChoice
                val choice = first as MutableState<Any?>
                choice.value = content
            }

            28 -> {
                val stack = second as MutableList<Any?>
                val chain = first as MutableList<Any?>
                // stack shrinks first, and chain shrinks only when stack is empty. When both are
                // empty nothing happens. The last slot is the one removed, even with duplicates.
                if (!stack.isEmpty()) { stack.removeAt(stack.lastIndex) } else if (!chain.isEmpty()) { chain.removeAt(chain.lastIndex) }
            }

            else -> {
                val scope = second as CoroutineScope
                val fxEnabled = first as MutableState<Any?>
                // Any kind outside 0–28 ends here and passes the scope and state to
                // `resetSelection`.
                resetSelection(scope, fxEnabled)
            }
        }
        return Unit
    }

    /**
     * This passes `block` as `second` and `scope` as `first` with kind 12, which matches the casts
     * in that branch.
     */
    constructor(scope: CoroutineScope, block: (Any?) -> Unit) : this(block, 12, scope)
}
