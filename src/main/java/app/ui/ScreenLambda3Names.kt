package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import app.icons.AppIcons
import app.icons.AppTheme

// Names ScreenLambda3 calls in another form than the one written: the taps and changes of its cards, the AI chat's
// consent shown again (cases 0/1) and the captcha's prompt and voice switch (cases 8/12).

/** 添加日程 (case 10) opens the editor its state guards. */
internal typealias StateHandler = StateAction

/** The chat bar's back (case 9) closes what its state guards. */
internal typealias StateTrigger = StateAction

/** The captcha's icon button (case 12) switches between the picture and the voice. */
internal typealias StateCallback = StateAction

/** 提醒谁 (case 3): a tapped chip puts its key into the state, by DispatchTask2's kind 6. */
class CategorySelectAction(private val option: Any?, private val kind: Int, private val state: MutableState<Any?>) : V4.a_2 {
    override fun a(): Any? = DispatchTask2(option, kind, state).invoke()
}

/** The alarm editor's changes: the 留言 text (16) and the 替我说早安 switch (17) take the new value. */
class StateUpdate(private val state: MutableState<Any?>, private val kind: Int) : V4.c_2 {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** The AI chat's data notice in a dialog (cases 0/1): ConsentDialog, read-only with 知道了. */
object ChatIntro {
    @JvmStatic fun ChatIntroScreen(readOnly: Boolean, onAgree: V4.a_2, onDecline: V4.a_2, composer: R.q_2, changed: Int) {
        val block: @Composable () -> Unit = { ConsentDialog(readOnly, { onAgree.a() }, { onDecline.a() }) }
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}

/** The captcha card's voice mode (a true state) and the icon of its switch. */
object CaptchaUi {
    @JvmStatic fun isAudioCaptcha(state: R.Y_2<Any?>) = state.value == true

    @JvmField val iconContent = V4.e_2 { c, ch ->
        composeIn(c, ch) { Icon(AppIcons.VolumeUp, "语音验证码", Modifier.size(20.dp), tint = AppTheme.accent) }
        Unit
    }
}

/** The first commit's second ScreenContent (ScreenContent2) as the FlowRow slot of cases 4/5: its chips in the slot's scope. */
fun ScreenContent(state: R.Y_2<Any?>, case: Int) = V4.f_2 { scope, c, ch ->
    composeIn(c, ch) { ScreenContent2(case, state)(scope) }
    Unit
}

/** A titled card around a slot, as ReminderEditorContent2 calls it (ScreenKt.hintCard). */
fun hintCard(title: String, content: Z.a_2, composer: R.q_2, changed: Int) {
    val block: @Composable () -> Unit = { ScreenKt.hintCard(title, content) }
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit)(composer, changed or 1)
}
