/*
 * Builds one of four Compose bodies from a single three-argument function object, chosen by the
 * kind code fixed at construction. The constructors store captured values in first, second, third
 * and state, and invoke casts them back for the chosen branch. invoke also casts p1, p2 and p3 to
 * a scope or padding, the composer and an int of change flags. Every branch first tests those
 * flags and composer.B(), and calls composer.P() instead of building content when both agree.
 * Callbacks are cached through composer.K() and composer.f0, and layout blocks open with
 * composer.Z() and close with composer.p(true) in matching pairs.
 */
package app.ui

import android.content.Context
import app.functional.ComposeRecomposeHelper
import app.icons.AppIcons
import app.icons.AppTheme as DesignTokens
import app.icons.PaperComponentsKt
import app.icons.SkinDimens
import app.ui.PeriodStepper as PeriodScreens
import java.time.LocalDate

/**
 * Composable content whose body is chosen by [kind]:
 * 0 = two dropdown menu items, 1 = content placed inside the given padding,
 * 2 = unbind confirmation dialog body, 3 = period settings dialog body.
 */
class DialogContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Branch selector for invoke. The values 0, 1 and 2 pick their own bodies, and every other
     * value, not only 3, falls through to the period settings body.
     */
    val kind: Int
    /**
     * What the fields hold depends on kind. For 0: first is a Context, second an AiMessage, third
     * the dismiss callback and state the share message. For 1: first is Preferences, second the
     * type-picker callback, third the editor callback and state the role. For 2: first is a
     * Context, second exportFailed, third confirmText and state clearLocal. Otherwise: first is
     * the start date, second the duration, third the cycle length, and state goes to
     * PlaceholderClickAction.
     */
    val state: R.Y_2<Any?>
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, state: R.Y_2<Any?>, second: R.Y_2<Any?>, third: R.Y_2<Any?>, first: Any?) {
        this.kind = kind
        this.state = state
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The editor callback goes to third and the type picker to second, which matches the reads in
     * invoke. Changing only one side would swap the callbacks the content receives.
     */
    constructor(
        context: Preferences,
        myRoleState: R.Y_2<Any?>,
        showEditorState: () -> Unit,
        showTypePickerState: () -> Unit,
    ) {
        kind = 1
        first = context
        state = myRoleState
        third = showEditorState
        second = showTypePickerState
    }

    constructor(context: Context, shareLinkTemp: AiMessage, shareDismiss: () -> Unit, shareMessage: R.Y_2<Any?>) {
        kind = 0
        first = context
        second = shareLinkTemp
        third = shareDismiss
        state = shareMessage
    }

    /**
     * Every branch returns Unit. The casts of p1 to p3 and of the fields throw ClassCastException
     * if a caller passes types other than the ones the branch expects.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? = when (kind) {
        0 -> {
            val context = first as Context
            val shareLinkTemp = second as AiMessage
            val shareDismiss = third as () -> Unit
            val menuScope = p1 as z.t_2
            val composer = p2 as R.q_2
            val changed = p3 as Int
            // Only bits 0x01 and 0x10 of changed count here. changed = 0x10 gives 16, so
            // composer.B() decides. 0x11 gives 17 and 0 gives 0, and both go straight to the else
            // branch that adds the items.
            if (changed and 0x11 == 16 && composer.B()) {
                composer.P()
            } else {
                val firstText = StartupTasks.firstItemText
                // The two checks are joined with the non-short-circuit or, so composer.h and
                // composer.f both run on every pass, even when the first returns true.
                val invalid = composer.h(context) or composer.f(shareLinkTemp)
                // The value from composer.K() is reused unless a check above returned true or the
                // value is the very R.m_2.a object. Only then is a new ReminderLambdaB built and
                // passed to composer.f0. The same read-test-store pattern recurs for every
                // callback below.
                var onFirstClick: Any? = composer.K()
                val shareMessage = state
                val empty = R.m_2.a
                if (invalid || onFirstClick === empty) {
                    onFirstClick = ReminderLambdaB(context, shareLinkTemp, shareMessage, 0)
                    composer.f0(onFirstClick)
                }
                O.u_2.b(firstText, onFirstClick as () -> Unit, null, StartupTasks.firstItemIcon, false, null, null, composer, 3078, 500)
                val secondText = StartupTasks.secondItemText
                // Rebuilt only when composer.f reports true for shareDismiss or on the R.m_2.a
                // match; shareMessage takes no part in this check.
                val dismissChanged = composer.f(shareDismiss)
                var onSecondClick: Any? = composer.K()
                if (dismissChanged || onSecondClick === empty) {
                    onSecondClick = ReminderLambdaC(shareDismiss, shareMessage, 0)
                    composer.f0(onSecondClick)
                }
                O.u_2.b(secondText, onSecondClick as () -> Unit, null, StartupTasks.secondItemIcon, false, null, null, composer, 3078, 500)
            }
            Unit
        }
        1 -> {
            val context = first as Preferences
            val showEditor = third as () -> Unit
            val showTypePicker = second as () -> Unit
            val padding = p1 as z.X_2
            val composer = p2 as R.q_2
            val changed = p3 as Int
            // The changed value is first completed if its 0x06 bits are zero. With changed = 0x10
            // and composer.f(padding) false it becomes 0x12, and 0x12 and 0x13 = 18, so
            // composer.B() is consulted. If composer.f(padding) is true it becomes 0x14, which
            // gives 16, and the column is built. A value that already has bits set in 0x06 is
            // tested unchanged.
            if ((if (changed and 6 == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13 == 18 && composer.B()) {
                composer.P()
            } else {
                // ScreenContentLambda receives the same Preferences, state and two callbacks this
                // branch unpacked, tagged with kind 3.
                PaperComponentsKt.PaperColumn(
                    androidx.compose.foundation.layout.a_2.i(d0.n_2.a, padding),
                    Z.f_2.b(1087301821, ScreenContentLambda(context, state, showEditor, showTypePicker, 3), composer),
                    composer,
                    48,
                )
            }
            Unit
        }
        // Builds an export column, a checkbox row that holds a label column, and a confirmation
        // column. Each composer.Z() below is later matched by composer.p(true), and the composer.V
        // call in the export column is matched by the p(false) after it. Adding or removing a
        // block means keeping these pairs balanced.
        2 -> {
            val context = first as Context
            val exportFailed = second as R.Y_2<Any?>
            val confirmText = third as R.Y_2<Any?>
            val dialogScope = p1 as z.t_2
            val composer = p2 as R.q_2
            val changed = p3 as Int
            if (changed and 0x11 == 16 && composer.B()) {
                composer.P()
            } else {
                val clearLocal = state
                // The middle sentence is chosen from clearLocal on each pass: one version says
                // local data will be cleared too, the other that it stays on the device. The
                // checkbox callback further down is built from the same clearLocal object, so the
                // warning follows the box.
                val warning = ComposeRecomposeHelper.concat(
                    "解绑后关系即解除，对方会收到提醒；云端共享数据会完整保留给对方。",
                    if (clearLocal.getValue() as Boolean) "本机数据将一并清空。" else "本机数据会保留在本机。",
                    "此操作不可撤销。",
                )
                val modifier = d0.n_2.a
                O.e3_2.b(warning, androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, null, 0L, W0.i_2(3),
                    0L, 0, false, 0, 0, DesignTokens.textStyle(D5.l_2.r(13), null, DesignTokens.mutedText(), 0L, 10), composer, 48, 0,
                    65020)
                // Shared by the export column and the confirmation column further down.
                val spacing = 6f
                val exportArrangement = z.i_2.g(spacing)
                val start = d0.b_2.t
                val exportPolicy = z.r_2.a(exportArrangement, start, composer, 6)
                // Opening sequence used by every block in this file. The key from composer.P, the
                // map from composer.m() and the modifier from d0.a_2.c are read before
                // composer.Z(). composer.O then chooses l(factory) over i0(), and R.e_2.S applies
                // the policy, the map and the modifier. setCompositeKeyHash runs only when
                // composer.O is true or composer.K() differs from the key read earlier.
                val exportKeyHash = composer.P
                val exportLocalMap = composer.m()
                val exportModifier = d0.a_2.c(composer, modifier)
                val factory = C0.j.b
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = C0.j.f
                R.e_2.S(composer, setMeasurePolicy, exportPolicy)
                val setLocalMap = C0.j.e
                R.e_2.S(composer, setLocalMap, exportLocalMap)
                val setKeyHash = C0.j.g
                if (composer.O || composer.K() != exportKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(exportKeyHash, composer, exportKeyHash, setKeyHash)
                }
                val setModifier = C0.j.d
                R.e_2.S(composer, setModifier, exportModifier)
                O.e3_2.b("解绑前建议先导出你们的关系数据", androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, null,
                    0L, null, 0L, 0, false, 0, 0, DesignTokens.textStyle(D5.l_2.r(12), null, DesignTokens.mutedText(), 0L, 10),
                    composer, 54, 0, 65532)
                // Unlike the checkbox and text field callbacks, this one is also rebuilt when
                // composer.h reports true for context.
                val contextChanged = composer.h(context)
                var onExport: Any? = composer.K()
                val empty = R.m_2.a
                if (contextChanged || onExport === empty) {
                    // ExportDataLambda receives the same exportFailed object that controls the
                    // error text below.
                    onExport = ExportDataLambda(context, exportFailed, 2)
                    composer.f0(onExport)
                }
                PaperComponentsKt.PaperButton("导出数据到本地文件", onExport as () -> Unit,
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), false, 0L, null, composer, 390, 56)
                if (exportFailed.getValue() as Boolean) {
                    // Each branch passes a different constant to composer.V, and both are followed
                    // by the single p(false), which comes before the export column's p(true).
                    composer.V(-1356275571)
                    O.e3_2.b("导出失败，请稍后重试", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        DesignTokens.textStyle(D5.l_2.r(11), null, DesignTokens.errorText(), 0L, 10), composer, 6, 0, 65534)
                } else {
                    composer.V(-1385746744)
                }
                composer.p(false)
                composer.p(true)
                val centerVertically = d0.b_2.r
                val checkRowPolicy = z.c0_2.b(z.i_2.g(8f), centerVertically, composer, 54)
                val checkRowKeyHash = composer.P
                val checkRowLocalMap = composer.m()
                val checkRowModifier = d0.a_2.c(composer, modifier)
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, setMeasurePolicy, checkRowPolicy)
                R.e_2.S(composer, setLocalMap, checkRowLocalMap)
                if (composer.O || composer.K() != checkRowKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(checkRowKeyHash, composer, checkRowKeyHash, setKeyHash)
                }
                R.e_2.S(composer, setModifier, checkRowModifier)
                val checked = clearLocal.getValue() as Boolean
                var onCheckedChange: Any? = composer.K()
                // Built only when composer.K() returns the R.m_2.a object. No check on clearLocal
                // takes part, so later passes reuse the stored callback.
                if (onCheckedChange === empty) {
                    onCheckedChange = Function1Lambda(clearLocal, 5)
                    composer.f0(onCheckedChange)
                }
                val onToggle = onCheckedChange as (Boolean) -> Unit
                // Of the twelve colour slots, the accent feeds only the third and eighth,
                // boxOverride the second, fourth and sixth, and defaultOverride the remaining
                // seven. Each slot falls back to its own entry of defaults independently.
                val accent = DesignTokens.accent()
                val defaultOverride = k0.w_2.g
                val defaults = O.v1_2.i(composer.k(O.W_2.a) as O.U_2)
                val boxOverride = k0.w_2.f
                // 16L is the unspecified colour value: fall back to the theme's checkbox colours
                O.K_2.a(checked, onToggle, null, false,
                    O.F_2(
                        if (defaultOverride != 16L) defaultOverride else defaults.a,
                        if (boxOverride != 16L) boxOverride else defaults.b,
                        if (accent != 16L) accent else defaults.c,
                        if (boxOverride != 16L) boxOverride else defaults.d,
                        if (defaultOverride != 16L) defaultOverride else defaults.e,
                        if (boxOverride != 16L) boxOverride else defaults.f,
                        if (defaultOverride != 16L) defaultOverride else defaults.g,
                        if (accent != 16L) accent else defaults.h,
                        if (defaultOverride != 16L) defaultOverride else defaults.i,
                        if (defaultOverride != 16L) defaultOverride else defaults.j,
                        if (defaultOverride != 16L) defaultOverride else defaults.k,
                        if (defaultOverride != 16L) defaultOverride else defaults.l,
                    ), composer, 48)
                // The label column is opened on weighted, not on the plain modifier the other
                // blocks use.
                val weighted = z.e0_2.a(1.0f)
                val labelPolicy = z.r_2.a(z.i_2.g(2f), start, composer, 6)
                val labelKeyHash = composer.P
                val labelLocalMap = composer.m()
                val labelModifier = d0.a_2.c(composer, weighted)
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, setMeasurePolicy, labelPolicy)
                R.e_2.S(composer, setLocalMap, labelLocalMap)
                if (composer.O || composer.K() != labelKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(labelKeyHash, composer, labelKeyHash, setKeyHash)
                }
                R.e_2.S(composer, setModifier, labelModifier)
                O.e3_2.b("同时清空本机数据", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    DesignTokens.textStyle(D5.l_2.r(14), Q0.t_2.n, DesignTokens.primaryText(), 0L, 8), composer, 6, 0, 65534)
                O.e3_2.b("取消勾选则保留打卡 / 日记 / 照片等本机内容", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    DesignTokens.textStyle(D5.l_2.r(11), null, DesignTokens.hintText(), 0L, 10), composer, 6, 0, 65534)
                // Closes the label column and then the checkbox row, in that order.
                composer.p(true)
                composer.p(true)
                val confirmPolicy = z.r_2.a(z.i_2.g(spacing), start, composer, 6)
                val confirmKeyHash = composer.P
                val confirmLocalMap = composer.m()
                val confirmModifier = d0.a_2.c(composer, modifier)
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, setMeasurePolicy, confirmPolicy)
                R.e_2.S(composer, setLocalMap, confirmLocalMap)
                if (composer.O || composer.K() != confirmKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(confirmKeyHash, composer, confirmKeyHash, setKeyHash)
                }
                R.e_2.S(composer, setModifier, confirmModifier)
                O.e3_2.b("请输入「解除绑定」以确认", androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, DesignTokens.textStyle(D5.l_2.r(12), null, DesignTokens.mutedText(), 0L, 10), composer,
                    48, 0, 65532)
                // The field shows confirmText and passes edits to Function1Lambda. Nothing in this
                // body compares the typed text with the phrase the prompt asks for.
                val value = confirmText.getValue() as String
                var onValueChange: Any? = composer.K()
                if (onValueChange === empty) {
                    onValueChange = Function1Lambda(confirmText, 7)
                    composer.f0(onValueChange)
                }
                PaperComponentsKt.PaperTextField(value, onValueChange as (String) -> Unit, "解除绑定",
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0, false, 0.0f, false, null, null,
                    composer, 3504, 1008)
                // Closes the confirmation column, the last block still open in this branch.
                composer.p(true)
            }
            Unit
        }
        else -> {
            // startDate is the field first, cast to R.Y_2 and held as R.N0_2<*>; its getValue
            // supplies the date text.
            val startDate: R.N0_2<*> = first as R.Y_2<Any?>
            val duration = second as R.d0_2
            val cycleLength = third as R.d0_2
            val dialogScope = p1 as z.t_2
            val composer = p2 as R.q_2
            val changed = p3 as Int
            if (changed and 0x11 == 16 && composer.B()) {
                composer.P()
            } else {
                // 14f is both the outer column's spacing and the first padding value of the picker
                // modifier.
                val spacing = 14f
                val outerArrangement = z.i_2.g(spacing)
                val start = d0.b_2.t
                val outerPolicy = z.r_2.a(outerArrangement, start, composer, 6)
                val outerKeyHash = composer.P
                val outerLocalMap = composer.m()
                val modifier = d0.n_2.a
                val outerModifier = d0.a_2.c(composer, modifier)
                val factory = C0.j.b
                // Three blocks nest here: the outer column, the field column and the picker row.
                // The row and the field column close together after the icon, so both steppers sit
                // in the outer column, which closes last.
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = C0.j.f
                R.e_2.S(composer, setMeasurePolicy, outerPolicy)
                val setLocalMap = C0.j.e
                R.e_2.S(composer, setLocalMap, outerLocalMap)
                val setKeyHash = C0.j.g
                if (composer.O || composer.K() != outerKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                val setModifier = C0.j.d
                R.e_2.S(composer, setModifier, outerModifier)
                val fieldPolicy = z.r_2.a(z.i_2.g(6f), start, composer, 6)
                val fieldKeyHash = composer.P
                val fieldLocalMap = composer.m()
                val fieldModifier = d0.a_2.c(composer, modifier)
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, setMeasurePolicy, fieldPolicy)
                R.e_2.S(composer, setLocalMap, fieldLocalMap)
                if (composer.O || composer.K() != fieldKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(fieldKeyHash, composer, fieldKeyHash, setKeyHash)
                }
                R.e_2.S(composer, setModifier, fieldModifier)
                O.e3_2.b("开始日期", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    DesignTokens.textStyle(D5.l_2.r(12), null, DesignTokens.mutedText(), 0L, 10), composer, 6, 0, 65534)
                val card = PaperComponentsKt.paperCard(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), SkinDimens.cardShape)
                var onPick: Any? = composer.K()
                val empty = R.m_2.a
                // Built once from state with tag 12 and no change check, so later passes keep the
                // first callback.
                if (onPick === empty) {
                    onPick = PlaceholderClickAction(state, 12)
                    composer.f0(onPick)
                }
                val pickerModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(card,
                    false, null, onPick as () -> Unit, 7), spacing, 12f)
                val centerVertically = d0.b_2.r
                val rowPolicy = z.c0_2.b(z.i_2.a, centerVertically, composer, 48)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.m()
                val rowModifier = d0.a_2.c(composer, pickerModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                R.e_2.S(composer, setMeasurePolicy, rowPolicy)
                R.e_2.S(composer, setLocalMap, rowLocalMap)
                if (composer.O || composer.K() != rowKeyHash) {
                    ComposeRecomposeHelper.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                R.e_2.S(composer, setModifier, rowModifier)
                // Throws ClassCastException if the start-date state holds anything other than a
                // LocalDate. The text is formatted with fullDateFormatter.
                val dateText = (startDate.getValue() as LocalDate).format(fullDateFormatter)
                O.e3_2.b(dateText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    DesignTokens.textStyle(D5.l_2.r(15), null, DesignTokens.primaryText(), 0L, 10), composer, 0, 0, 65534)
                z.b_2.b(composer, z.e0_2.a(1.0f))
                val icon = AppIcons.pickerIcon()
                val tint = DesignTokens.mutedText()
                O.m1_2.b(icon, "选择开始日期", androidx.compose.foundation.layout.c_2.o(modifier, 16f), tint, composer, 432, 0)
                composer.p(true)
                composer.p(true)
                // duration.g() is read on every pass and shown within the inclusive range 1 to 15.
                // IntSinkLambda is built with tag 0 and duration here, and with tag 1 and
                // cycleLength for the cycle row.
                val days = duration.g()
                val dayRange = IntRange(1, 15)
                var onDaysChange: Any? = composer.K()
                if (onDaysChange === empty) {
                    onDaysChange = IntSinkLambda(0, duration)
                    composer.f0(onDaysChange)
                }
                PeriodScreens.NumberStepperRow("持续天数", days, dayRange, onDaysChange as (Int) -> Unit, composer, 3078)
                val cycleDays = cycleLength.g()
                // Inclusive bounds, so both 20 and 45 are valid cycle lengths.
                val cycleRange = IntRange(20, 45)
                var onCycleChange: Any? = composer.K()
                if (onCycleChange === empty) {
                    onCycleChange = IntSinkLambda(1, cycleLength)
                    composer.f0(onCycleChange)
                }
                PeriodScreens.NumberStepperRow("月经周期", cycleDays, cycleRange, onCycleChange as (Int) -> Unit, composer, 3078)
                // Closes the outer column opened at the start of this branch.
                composer.p(true)
            }
            Unit
        }
    }
}
