package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperDialog
import app.icons.paperCard
import com.lordalor.app.data.Gender
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.PartnerRole
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.QuizAnswer
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate

// The parts ReminderSwitchLambda's branches call with the composer, and the lambdas it remembers.

@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, changed: Int, block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(composer, changed or 1)

/** The MINE page the member/pairing rows lead to. */
typealias PairState = NavTab

/** Who wrote a note ("我" for the local user). */
val Interaction.author: String get() = sender

/** Sign-in prompt with the reason it is needed. */
fun showLoginForm(changed: Int, composer: Composer, onLogin: Function0<*>, onDismiss: Function0<*>, message: String) = emit(composer, changed) {
    PaperDialog("请先登录", { onDismiss() }, "去登录", { onLogin() }, dismissText = "取消", onDismissButton = { onDismiss() }) {
        Text(message, style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
    }
}

/** Birthday surprise: whose birthday it is today. */
fun showBirthdayDialog(role: PartnerRole, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) = emit(composer, changed) {
    val mine = role == PartnerRole.MINE
    PaperDialog(if (mine) "生日快乐" else "今天是 TA 的生日", { onDismiss() }, if (mine) "收下祝福" else "去准备惊喜", { onConfirm() },
        dismissText = "稍后", onDismissButton = { onDismiss() }) {
        Text(if (mine) "愿你被好好爱着，每一天。" else "别忘了给 TA 一句生日祝福。", style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
    }
}

/** A tappable section row with its title. */
fun ReadyToUseSection(title: String, onClick: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) = emit(composer, changed) {
    Row(modifier.fillMaxWidth().paperCard().clickable { onClick() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = AppTheme.textStyle(15.sp, FontWeight.Medium))
        Text("›", style = AppTheme.textStyle(18.sp, color = AppTheme.textTertiary))
    }
}

/** The bar of a MINE sub-page: its title (tap: onClick) and a close action. */
fun TabBar(tab: PairState, onClick: Function0<*>, onClose: Function0<*>, composer: Composer, changed: Int) = emit(composer, changed) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(tab.label, Modifier.weight(1f).clickable { onClick() }, style = AppTheme.textStyle(17.sp, FontWeight.SemiBold))
        TextButton({ onClose() }) { Text("关闭", style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary)) }
    }
}

/** An icon with its label under it. */
fun ImagePainter(icon: q0.g_2, text: String, modifier: Modifier, composer: Composer, changed: Int) = emit(composer, changed) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Icon(icon.a, null, Modifier.size(24.dp), tint = AppTheme.accent)
        Text(text, style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary))
    }
}

/** Both answers to the day's question. */
fun showAnswers(mine: QuizAnswer, partner: QuizAnswer, onClick: Function0<*>, composer: Composer, changed: Int) = emit(composer, changed) {
    Column(Modifier.fillMaxWidth().paperCard().clickable { onClick() }.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(mine.question, style = AppTheme.textStyle(15.sp, FontWeight.Medium))
        for (a in listOf(mine, partner)) Text(a.author + "：" + a.answer, style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
    }
}

/** MemoirItemCard for the decompiled callers that pass the composer. */
@Suppress("UNCHECKED_CAST")
@JvmName("memoirItemCardWithComposer")
fun MemoirItemCard(photo: PhotoMemory, today: LocalDate, onClick: Function1<*, *>, composer: Composer, changed: Int) = emit(composer, changed) {
    MemoirItemCard(photo, today) { (onClick as (Any?) -> Any?)(it) }
}

/** Gender choice with a confirm button. */
@Suppress("UNCHECKED_CAST")
fun GenderSelector(gender: Gender, onSelect: Function1<*, *>, onConfirm: Function0<*>, composer: Composer, changed: Int) = emit(composer, changed) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (g in Gender.entries) app.icons.SelectableChip(g.zh, g == gender, { (onSelect as (Any?) -> Any?)(g) })
        }
        TextButton({ onConfirm() }) { Text("确定", style = AppTheme.textStyle(15.sp, FontWeight.SemiBold, AppTheme.accent)) }
    }
}

/** The items of a message, one line each. */
fun renderMessageItem(items: List<Any?>, style: k0.r_2, modifier: Modifier, composer: Composer, changed: Int) = emit(composer, changed) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        for (item in items) Text(item.toString(), style = AppTheme.textStyle(14.sp))
    }
}

/** An error line with its icon; tapping it retries. */
fun renderErrorBanner(changed: Int, composer: Composer, onClick: Function0<*>, label: String, icon: q0.g_2) = emit(composer, changed) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(icon.a, null, Modifier.size(18.dp), tint = AppTheme.Colors.danger)
        Text(label, style = AppTheme.textStyle(14.sp, color = AppTheme.Colors.danger))
    }
}

/** Confirms a sent reaction. */
fun showPopup(context: Context) = Toast.makeText(context, "已回应", Toast.LENGTH_SHORT).show()

/** Repeat chips: kind 22 picks "daily", kind 25 "once". */
@Suppress("UNCHECKED_CAST")
class SetStateLambda(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() { (state as MutableState<Any?>).value = if (kind == 22) "daily" else "once" }
}

/** Flips a Boolean state (opens or closes a picker). */
@Suppress("UNCHECKED_CAST")
class ToggleStateLambda(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() { (state as MutableState<Boolean>).value = !state.value }
}

/** Selects a schedule event into the state (opens it). */
@Suppress("UNCHECKED_CAST")
class EventActionLambda(private val event: ScheduleEvent, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() { (state as MutableState<Any?>).value = event }
}

/** Button handlers: kind 3 runs the action; kind 23 confirms a time picker (hour, minute) and closes. */
@Suppress("UNCHECKED_CAST")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class ButtonActionLambda(private val kind: Int, private val a: Any?, private val action: Function0<*>, private val b: Any?) : () -> Unit {
    constructor(onAction: Function2<*, *, *>, state: TimePickerState, onDismiss: Function0<*>, kind: Int) : this(kind, onAction, onDismiss, state)

    override fun invoke() {
        if (kind == 23) {
            val state = b as TimePickerState
            (a as (Any?, Any?) -> Any?)(state.hour, state.minute)
        }
        action()
    }
}

/** A button's label: the state's value. */
class LabelContentLambda(private val label: MutableState<*>, private val kind: Int) : V4.f_2 {
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? {
        emit(p2 as Composer, p3 as Int) { Text(label.value.toString(), style = AppTheme.textStyle(15.sp, FontWeight.Medium, AppTheme.accent)) }
        return Unit
    }
}

/** The confirm label of the picker dialogs. */
class IndexedContentLambda(private val kind: Int) : V4.f_2 {
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? {
        emit(p2 as Composer, p3 as Int) { Text("确定", style = AppTheme.textStyle(15.sp, FontWeight.SemiBold, AppTheme.accent)) }
        return Unit
    }
}

/** The repeat chip, for callers holding the plain composer. */
fun OptionChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: d0.q_2?, color: Long, composer: Composer, changed: Int) =
    app.icons.PaperComponentsKt.SelectableChip(text, selected, onClick, modifier, color, R.q_2.wrap(composer), changed)
