/*
 * Supplies a composable body or a callback for each caseIndex, all reading one shared state holder
 * whose value type depends on the case: String in 3, 5 and 7, Boolean in 6 and LocalDateTime in
 * 11. Composable cases take the composer as the first argument and a flags Int as the second, and
 * may skip their content. Callbacks such as StateAction and StateUpdate are built once, stored
 * with composer.f0 and found again through composer.K() on later passes, so each slot read must
 * keep its place in the sequence. Case 0 wraps case 1, and cases 4 and 5 hand state on to
 * ScreenContent.
 */
package app.ui

import com.lordalor.app.data.AlarmTarget as AlarmCategory
import com.lordalor.app.data.AppStore
import app.icons.PaperShapes as AppDimens
import app.icons.AppTheme
import app.icons.PaperComponentsKt
import java.time.LocalDateTime

class ScreenLambda3(@JvmField val state: R.Y_2<Any?>, @JvmField val caseIndex: Int) : V4.e_2 {
    override fun invoke(first: Any?, second: Any?): Any? {
        // empty is compared by identity with each composer.K() result to spot a slot that holds
        // nothing yet; emptyModifier is the base modifier for the nodes built by hand.
        val emptyModifier = d0.n_2.a
        val empty = R.m_2.a
        when (caseIndex) {
            0 -> {
                val composer = first as R.q_2
                // When the low two bits of the flags equal 2 and composer.B() is true, the body is
                // skipped through composer.P(). For example, flags 6 give 6 and 3 = 2, while flags
                // 4 give 0 and always draw. Every composable case repeats this test.
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // The content lambda is ScreenLambda3(state, 1), so this case only wraps case
                    // 1 with the same state.
                    O.N2_2.a(null, F.e_2.b(18), AppTheme.surfaceColor(), 0L, 0.0f, 0.0f,
                        Z.f_2.b(-736125318, ScreenLambda3(state, 1), composer), composer, 12582912, 121)
                }
            }
            1 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // The two slot reads return the stored actions in order, first
                    // StateAction(state, 4) and then StateAction(state, 5). Neither is checked
                    // against state, so later passes reuse the first pair.
                    var firstAction = composer.K()
                    if (firstAction === empty) {
                        firstAction = StateAction(state, 4)
                        composer.f0(firstAction)
                    }
                    var secondAction = composer.K()
                    if (secondAction === empty) {
                        secondAction = StateAction(state, 5)
                        composer.f0(secondAction)
                    }
                    ChatIntro.ChatIntroScreen(true, firstAction as V4.a_2, secondAction as V4.a_2, composer, 438)
                }
            }
            2 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val accent = AppTheme.cardColor()
                    val chips = listOf("点「＋」写下想和 TA 一起完成的计划", "完成一件，点一下勾掉", "进度条会随完成度一点点涨起来")
                    var onPrimary = composer.K()
                    if (onPrimary === empty) {
                        // StateAction(state, 14) is created on the first pass and reused
                        // afterwards; it is passed as the last callback of ListItem.
                        onPrimary = StateAction(state, 14)
                        composer.f0(onPrimary)
                    }
                    PaperComponentsKt.ListItem("还没有浪漫清单", null, "写下想和 TA 一起完成的浪漫计划",
                        null, "bucket", accent, chips, "添加计划", onPrimary as V4.a_2, composer, 114844038, 10)
                }
            }
            3 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val measurePolicy = z.c0_2.b(z.i_2.g(8f), d0.b_2.q, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = d0.a_2.c(composer, emptyModifier)
                    val factory = C0.j.b
                    // Emits the layout node and sets its measure policy, locals, key hash and modifier.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, C0.j.f, measurePolicy)
                    R.e_2.S(composer, C0.j.e, locals)
                    val setKeyHash = C0.j.g
                    // The key hash setter runs only when a node is being inserted or when the slot
                    // value differs from composer.P, so an unchanged hash is not applied again.
                    // The same check recurs in cases 5 and 6.
                    if (composer.O || composer.K() != keyHash) {
                        q3.a_2.j(keyHash, composer, keyHash, setKeyHash)
                    }
                    R.e_2.S(composer, C0.j.d, materialized)
                    composer.V(4323737)
                    // Emits one SelectableChip per AlarmCategory entry, in declaration order. A
                    // chip is marked selected when the String in state equals that category's key;
                    // if no key matches, no chip is selected.
                    for (category in AlarmCategory.entries) {
                        val label = category.label
                        val selected = (state.value as String) == category.key
                        // The stored CategorySelectAction is replaced when
                        // composer.d(category.ordinal) returns true or the slot is empty, which
                        // keeps each chip's click bound to its own category.
                        val categoryChanged = composer.d(category.ordinal)
                        var onClick = composer.K()
                        if (categoryChanged || onClick === empty) {
                            onClick = CategorySelectAction(category, 6, state)
                            composer.f0(onClick)
                        }
                        PaperComponentsKt.SelectableChip(label, selected, onClick as V4.a_2, null, 0L, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
            4 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val spacing = 8f
                    // Both spacing arguments get 8, and the content is ScreenContent(state, 1).
                    z.D_2.a(null, z.i_2.g(spacing), z.i_2.g(spacing), 0, 0, null,
                        Z.f_2.b(1049155850, ScreenContent(state, 1), composer), composer, 1573296, 57)
                }
            }
            5 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val spacing = 8f
                    val measurePolicy = z.r_2.a(z.i_2.g(spacing), d0.b_2.t, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = d0.a_2.c(composer, emptyModifier)
                    val factory = C0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, C0.j.f, measurePolicy)
                    R.e_2.S(composer, C0.j.e, locals)
                    val setKeyHash = C0.j.g
                    if (composer.O || composer.K() != keyHash) {
                        q3.a_2.j(keyHash, composer, keyHash, setKeyHash)
                    }
                    R.e_2.S(composer, C0.j.d, materialized)
                    // Inside this node, ScreenContent(state, 2) comes first and ValueLabel follows
                    // it, fed with the String in state.
                    z.D_2.a(null, z.i_2.g(spacing), z.i_2.g(spacing), 0, 0, null,
                        Z.f_2.b(-344470349, ScreenContent(state, 2), composer), composer, 1573296, 57)
                    ScreenParts.ValueLabel(state.value as String, composer, 0)
                    composer.p(true)
                }
            }
            6 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            X4.a_2.r(androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f), F.e_2.b(AppDimens.cornerRadius)),
                            AppTheme.panelColor(), k0.Q_2.a),
                        14, 8)
                    val verticalAlignment = d0.b_2.r
                    val rowPolicy = z.c0_2.b(z.i_2.g(12f), verticalAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = d0.a_2.c(composer, rowModifier)
                    val factory = C0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = C0.j.f
                    R.e_2.S(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = C0.j.e
                    R.e_2.S(composer, setLocals, rowLocals)
                    val setKeyHash = C0.j.g
                    if (composer.O || composer.K() != rowKeyHash) {
                        q3.a_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = C0.j.d
                    R.e_2.S(composer, setModifier, rowMaterialized)
                    // The inner node reuses the outer node's factory and setter references and is
                    // opened before the outer node's closing call. The first composer.p(true)
                    // after the two texts belongs to the inner node and the second to the outer
                    // one, so the switch is emitted between them.
                    val columnModifier = z.e0_2.a(1.0f)
                    val columnPolicy = z.r_2.a(z.i_2.g(2f), d0.b_2.t, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = d0.a_2.c(composer, columnModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, setMeasurePolicy, columnPolicy)
                    R.e_2.S(composer, setLocals, columnLocals)
                    if (composer.O || composer.K() != columnKeyHash) {
                        q3.a_2.j(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    R.e_2.S(composer, setModifier, columnMaterialized)
                    O.e3_2.b("替我说早安 / 想你", null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, AppTheme.textStyle(D5.l_2.q(13.5), Q0.t_2.m, AppTheme.titleTextColor(), 0L, 8), composer, 6, 0, 65534)
                    O.e3_2.b("到点时以你的名义发一条心动，计入你们的互动",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.textStyle(D5.l_2.r(11), null, AppTheme.secondaryTextColor(), 0L, 10), composer, 6, 0, 65534)
                    composer.p(true)
                    // Here state holds a Boolean that drives the switch, and StateUpdate(state,
                    // 17), built once, receives its changes.
                    val checked = state.value as Boolean
                    var onChange = composer.K()
                    if (onChange === empty) {
                        onChange = StateUpdate(state, 17)
                        composer.f0(onChange)
                    }
                    androidx.compose.material3.a_2.a(checked, onChange as V4.c_2, null, false,
                        O.v1_2.g(AppTheme.surfaceColor(), AppTheme.cardColor(), 0L, 0L, 0L, composer, 65532), composer, 48)
                    composer.p(true)
                }
            }
            7 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Here state holds a String, shown in TextFieldHint with StateUpdate(state,
                    // 16) as the change handler and a fixed hint text.
                    val value = state.value as String
                    var onValueChange = composer.K()
                    if (onValueChange === empty) {
                        onValueChange = StateUpdate(state, 16)
                        composer.f0(onValueChange)
                    }
                    PaperComponentsKt.TextFieldHint(value, onValueChange as V4.c_2, "该想我啦", null, 0, false, 0.0f, false, null,
                        null, composer, 432, 1016)
                }
            }
            8 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // One of two fixed prompts is chosen from CaptchaUi.isAudioCaptcha(state),
                    // which receives the state holder itself rather than its value.
                    O.e3_2.b(if (CaptchaUi.isAudioCaptcha(state)) "按顺序输入听到的数字" else "输入图中字符",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, AppTheme.textStyle(D5.l_2.r(15), null, AppTheme.bodyTextColor(), 0L, 10), composer, 0, 0, 65534)
                }
            }
            9 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Blank names, including all-space ones, fall back to the placeholders 我 and
                    // TA. The two parts are then joined by a heart emoji with one space on each
                    // side.
                    val myName = AppStore.profile().myName
                    val me = if (myName.isBlank()) "我" else myName
                    val partnerName = AppStore.profile().partnerName
                    val partner = if (partnerName.isBlank()) "TA" else partnerName
                    val title = me + " \u2764\ufe0f " + partner
                    val barModifier = z.b_2.l(emptyModifier)
                    // Unlike most callbacks here, StateTrigger(state, 23) is rebuilt whenever
                    // composer.f(state) returns true, not only when the slot is empty.
                    val stateChanged = composer.f(state)
                    var onAction = composer.K()
                    if (stateChanged || onAction === empty) {
                        onAction = StateTrigger(state, 23)
                        composer.f0(onAction)
                    }
                    PaperComponentsKt.PaperTopBar(title, barModifier, null, onAction as V4.a_2, null, composer, 0, 20)
                }
            }
            10 -> {
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val accent = AppTheme.cardColor()
                    val chips = listOf("点「＋」添加约会或行程", "支持重复日程与提前提醒", "双方同步，日程不会撞")
                    val fillModifier = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
                    var onPrimary = composer.K()
                    if (onPrimary === empty) {
                        // Same layout as case 2, but with fillModifier and with
                        // StateHandler(state, 12) as the stored callback.
                        onPrimary = StateHandler(state, 12)
                        composer.f0(onPrimary)
                    }
                    PaperComponentsKt.ListItem("还没有安排", fillModifier,
                        "同步约会、行程和纪念日提醒", null,
                        "schedule", accent, chips, "添加日程", onPrimary as V4.a_2, composer, 114844086, 8)
                }
            }
            11 -> {
                // This case is not composable: first and second are the hour and minute. Since
                // LocalDateTime is immutable, a new value is stored that keeps the date, seconds
                // and nanoseconds; for example, 7 and 30 turn a stored 22:15:40 into 07:30:40 on
                // the same day. withHour throws DateTimeException outside 0..23, and withMinute
                // outside 0..59.
                val hour = first as Int
                val minute = second as Int
                state.value = (state.value as LocalDateTime).withHour(hour).withMinute(minute)
            }
            else -> {
                // Reached for 12 and any other index not matched above. It shows
                // CaptchaUi.iconContent through O.v1_2.f, with a StateCallback(state, 23) built
                // once as its click.
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    var onClick = composer.K()
                    if (onClick === empty) {
                        onClick = StateCallback(state, 23)
                        composer.f0(onClick)
                    }
                    O.v1_2.f(onClick as V4.a_2, null, false, null, null, null, CaptchaUi.iconContent, composer, 805306374, 510)
                }
            }
        }
        return Unit
    }
}
