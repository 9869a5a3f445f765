/*
 * Row content for a top bar with one action, whose click handler is a SaveAlarmAction in save mode
 * (2). The handler is cached through the composer and rebuilt only when the repository instance,
 * the context instance or onAction change. Changes to the state holders alone do not rebuild it,
 * but the handler reads their current values when it runs.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.CoupleAlarm

class PaperTopBarContent2(
    private val repository: CoupleAlarm?,
    private val context: Context,
    private val onAction: () -> Unit,
    private val stateK: MutableState<Any?>,
    private val stateL: MutableState<Any?>,
    private val stateM: MutableState<Any?>,
    private val stateN: MutableState<Any?>,
    private val stateO: MutableState<Any?>,
    private val stateP: MutableState<Any?>,
    private val stateQ: MutableState<Any?>,
    private val scope: IntState,
    private val stateS: MutableState<Any?>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The body is skipped when the masked bits of p3 mark the arguments as unchanged and the
        // composer allows skipping.
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        val changed = p2.changedInstance(repository) or p2.changedInstance(context) or p2.changed(onAction)
        var onClick = p2.rememberedValue()
        if (changed || onClick === Composer.Empty) {
            // Arguments follow SaveAlarmAction's constructor order. The repository is the alarm to
            // edit (null creates a new one), stateK is the message text, stateL the time, stateM
            // the repeat rule, stateN the once date, stateO the target, stateP the category,
            // stateQ the ringtone, stateS the greet flag, the IntState the snooze minutes, and
            // onAction runs after saving.
            onClick = SaveAlarmAction(2, repository, stateK, onAction, stateL, stateM, stateN, stateO, stateP, stateQ, stateS, scope, context)
            p2.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        O.v1_2.f(onClick as () -> Unit, null, false, null, null, null, AlarmEditor.topBarActionContent, p2, 805306368, 510)
    }
}
