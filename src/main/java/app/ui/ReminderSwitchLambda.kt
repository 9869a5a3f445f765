/*
 * Two-argument callback that runs one of seventeen branches chosen by type (0 through 15, plus a
 * fallback for every other value). Most branches treat the first argument as a Composer and pass
 * the three stored slots to a composable. Branches 2, 4, 8 and the fallback build their content
 * inline and skip the group when Compose reports nothing changed. Branch 12 moves a dragged note,
 * and branch 15 sends a reaction to a message. The constructors only decide which slot receives
 * which value, so every branch's casts depend on being built by the matching constructor.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import runtime.RecomposeFlags.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import C0.j as ComposeUiNode
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.PaperShapes as Dimens
import app.ui.OptionChip
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Gender
import com.lordalor.app.data.MessageType
import com.lordalor.app.data.Interaction as Note
import com.lordalor.app.data.PartnerRole
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.QuizAnswer
import com.lordalor.app.data.Reaction
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ReminderSwitchLambda : Function2<Any?, Any?, Unit> {
    /**
     * Picks the branch in invoke; no constructor checks it against the slot layout it fills.
     */
    val type: Int
    /**
     * param0, param1 and param2 are untyped slots whose meaning depends on type; each branch casts
     * them back to what it expects.
     */
    val param0: Any?
    val param1: Any?
    val param2: Any?

    constructor(type: Int, state: MutableState<*>, first: Any?, second: Any?) {
        // The state argument goes into param2 and the other two values into param0 and param1, the
        // layout used by branches that read a MutableState from the third slot.
        this.type = type
        param0 = first
        param1 = second
        param2 = state
    }

    /**
     * Always builds branch 2, which reads the click action from param1 and the two states from
     * param0 and param2.
     */
    constructor(onClick: Function0<Unit>, firstState: MutableState<*>, secondState: MutableState<*>) {
        type = 2
        param1 = onClick
        param0 = firstState
        param2 = secondState
    }

    /**
     * Type 16 falls through to the fallback branch, which reads onAction from param0, onClick from
     * param1 and data from param2.
     */
    constructor(onAction: Function2<*, *, *>, data: O.J3_2, onClick: Function0<Unit>) {
        type = 16
        param0 = onAction
        param2 = data
        param1 = onClick
    }

    /**
     * extra is ignored; the callback goes into param1 and second into param2, swapped relative to
     * the next constructor.
     */
    constructor(first: Any?, second: Any?, callback: Function0<Unit>, extra: Int, type: Int) {
        this.type = type
        param0 = first
        param2 = second
        param1 = callback
    }

    /**
     * extra is ignored; the three values are stored in argument order.
     */
    constructor(first: Any?, second: Any?, third: Any?, extra: Int, type: Int) {
        this.type = type
        param0 = first
        param1 = second
        param2 = third
    }

    /**
     * Always builds branch 6; icon goes into param1 and text into param0, the slots that branch
     * reads them from, and flags is ignored.
     */
    constructor(icon: q0.g_2, text: String, modifier: Modifier, flags: Int) {
        type = 6
        param1 = icon
        param0 = text
        param2 = modifier
    }

    /**
     * p1 is a Composer in every branch except 12 and 15, which receive gesture or message data
     * instead; where composed, p2 is the changed bitmask.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val filePath2 = param0 as String
                val filePath = param1 as Function0<kotlin.Unit?>
                val filePath4 = param2 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                // Forwards the title and the two callbacks with a fixed set of changed flags, so
                // this call never skips on its own inputs.
                showLoginForm(updateChangedFlags(433), composer, filePath, filePath4, filePath2)
            }
            1 -> {
                val partnerRole = param0 as PartnerRole
                val result = param1 as Function0<kotlin.Unit?>
                val function2 = param2 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                showBirthdayDialog(partnerRole, result, function2, composer, updateChangedFlags(433))
            }
            2 -> {
                val onClickAction = param1 as Function0<kotlin.Unit?>
                val labelState = param0 as MutableState<*>
                val otherState = param2 as MutableState<*>
                val composer = p1 as Composer
                // Compose skip rule: when the low two bits of the changed mask equal 2 and the
                // composer is skipping, nothing changed and the whole group is left as it was.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The click lambda is remembered and rebuilt only on first composition or when
                    // onClickAction changes; labelState and otherState are not part of the key.
                    val changed = composer.changed(onClickAction)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = ButtonActionLambda(3, labelState, onClickAction, otherState)
                        composer.updateRememberedValue(onClick)
                    }
                    // Hands the remembered click and a content lambda that reads labelState to
                    // O.v1_2.f; the content lambda is registered under a fixed group key.
                    O.v1_2.f(onClick as Function0<Unit>, null, false, null, null, null,
                        Z.f_2.b(-1098614960, LabelContentLambda(labelState, 0), composer),
                        composer, 805306368, 510)
                }
            }
            3 -> {
                val function0 = param0 as String
                val uri = param1 as Function0<kotlin.Unit?>
                val content3 = param2 as Modifier
                val composer = p1 as Composer
                ReadyToUseSection(function0, uri, content3, composer, updateChangedFlags(1))
            }
            4 -> {
                // content holds the repeat mode string, blurRadius is handed to the date field's
                // click handler, and appendable3 holds the LocalDate shown in "once" mode.
                val content = param0 as MutableState<*>
                val blurRadius = param1 as MutableState<*>
                val appendable3 = param2 as MutableState<*>
                val composer = p1 as Composer
                // Same skip rule as branch 2: low bits equal to 2 while skipping means the content
                // is reused.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = 8f
                    // Emits a column layout node with 8 dp spacing; the sequence
                    // startReusableNode, createNode or useNode, then policy, locals, key hash and
                    // modifier must run in this order, and each node is closed by a matching
                    // endNode.
                    val columnPolicy = z.r_2.a(Arrangement.spacedBy(spacing.dp), d0.b_2.t, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val columnModifier = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    R.e_2.S(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    R.e_2.S(composer, setLocals, columnLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when the node is new or its
                    // remembered hash differs, which avoids redundant updates on recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        q3.a_2.j(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    R.e_2.S(composer, setModifier, columnModifier)
                    // Row with the repeat options
                    val rowPolicy = z.c0_2.b(Arrangement.spacedBy(spacing.dp), d0.b_2.q, composer, 6)
                    // A nested row node for the two repeat chips, built with the same emit
                    // sequence as the column.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    R.e_2.S(composer, setMeasurePolicy, rowPolicy)
                    R.e_2.S(composer, setLocals, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        q3.a_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    R.e_2.S(composer, setModifier, rowModifier)
                    // A chip is shown selected only when the stored mode string is exactly
                    // "daily"; any other value leaves it unselected.
                    val isDaily = (content.value as String) == "daily"
                    // Remembered with no key, so the handler built on first composition keeps the
                    // state object it captured.
                    var onDaily = composer.rememberedValue()
                    if (onDaily === Composer.Empty) {
                        onDaily = SetStateLambda(content, 22)
                        composer.updateRememberedValue(onDaily)
                    }
                    // The chip label reads "every day"; the second chip below reads "only once".
                    OptionChip("每天", isDaily, onDaily as Function0<Unit>, null, 0L, composer, 390)
                    val isOnce = (content.value as String) == "once"
                    var onOnce = composer.rememberedValue()
                    if (onOnce === Composer.Empty) {
                        onOnce = SetStateLambda(content, 25)
                        composer.updateRememberedValue(onOnce)
                    }
                    OptionChip("仅一次", isOnce, onOnce as Function0<Unit>, null, 0L, composer, 390)
                    // Closes the chip row; the column stays open until the final endNode.
                    composer.endNode()
                    // The date picker row appears only in "once" mode; the two branches use
                    // different replace group keys so Compose treats them as separate groups, and
                    // the empty group in the else branch keeps endReplaceGroup balanced.
                    if ((content.value as String) == "once") {
                        composer.startReplaceGroup(-1319996284)
                        // Full-width field with the field color as background, passed through
                        // X4.a_2.r with a shape built from the shared corner radius.
                        val fieldBackground = X4.a_2.r(modifier.fillMaxWidth(1.0F), F.e_2.b(Dimens.cornerRadius))
                            .background(AppTheme.getFieldColor(), RectangleShape)
                        var onPickDate = composer.rememberedValue()
                        if (onPickDate === Composer.Empty) {
                            onPickDate = ToggleStateLambda(blurRadius, 0)
                            composer.updateRememberedValue(onPickDate)
                        }
                        // Attaches the remembered onPickDate handler through
                        // androidx.compose.foundation.a_2.f, then pads the field 14 dp
                        // horizontally and 12 dp vertically.
                        val fieldModifier = androidx.compose.foundation.a_2.f(fieldBackground, false, null,
                            onPickDate as Function0<Unit>, 7).padding(horizontal = 14.dp, vertical = 12.dp)
                        val dateRowPolicy = z.c0_2.b(Arrangement.Start, d0.b_2.r, composer, 48)
                        val dateRowKeyHash = composer.compoundKeyHash
                        val dateRowLocals = composer.currentCompositionLocalMap
                        val dateRowModifier = composer.materializeModifier(fieldModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        R.e_2.S(composer, setMeasurePolicy, dateRowPolicy)
                        R.e_2.S(composer, setLocals, dateRowLocals)
                        if (composer.inserting || composer.rememberedValue() != dateRowKeyHash) {
                            q3.a_2.j(dateRowKeyHash, composer, dateRowKeyHash, setKeyHash)
                        }
                        R.e_2.S(composer, setModifier, dateRowModifier)
                        // The pattern prints month and day numbers without zero padding, so the
                        // third month and seventh day render as 3月7日.
                        val dateText = (appendable3.value as LocalDate)
                            .format(DateTimeFormatter.ofPattern("M月d日"))
                        val dateStyle = AppTheme.textStyle(D5.l_2.r(14), Q0.t_2.m, AppTheme.getTextColor())
                        O.e3_2.b(dateText, z.e0_2.a(1.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            dateStyle, composer, 0, 0, 65532)
                        val calendarIcon = AppIcons.getCalendar()
                        val iconTint = AppTheme.getHintColor()
                        // A 16 dp calendar icon in the hint color closes the row, after the date
                        // text.
                        O.m1_2.b(calendarIcon, null, modifier.size(16.dp), iconTint, composer, 432, 0)
                        // Closes the date row; the endReplaceGroup and endNode that follow close
                        // the group and then the column.
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1386383032)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            5 -> {
                // Forwards the pair state and both callbacks to TabBar unchanged.
                val serverProperties2 = param0 as PairState
                val function1 = param1 as Function0<kotlin.Unit?>
                val setCurrentIndex = param2 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                TabBar(serverProperties2, function1, setCurrentIndex, composer, updateChangedFlags(1))
            }
            6 -> {
                // Reads the icon from param1 and the text from param0, the slots the icon
                // constructor filled.
                val modifier = param1 as q0.g_2
                val sturdyConcept = param0 as String
                val guidType2 = param2 as Modifier
                val composer = p1 as Composer
                ImagePainter(modifier, sturdyConcept, guidType2, composer, updateChangedFlags(49))
            }
            7 -> {
                // The two answers sit in param0 and param2, and the callback sits in param1.
                val nameContext2 = param0 as QuizAnswer
                val schemeName3 = param2 as QuizAnswer
                val schemeName4 = param1 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                showAnswers(nameContext2, schemeName3, schemeName4, composer, updateChangedFlags(1))
            }
            8 -> {
                val id = param1 as LocalDate
                val anotherName2 = param0 as ScheduleEvent
                val bitmap5 = param2 as MutableState<*>
                val composer = p1 as Composer
                // Same skip rule as the other inline branches.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The click lambda is keyed only on the event instance; bitmap5 is captured
                    // but not compared.
                    val changed = composer.changedInstance(anotherName2)
                    var sString3 = composer.rememberedValue()
                    if (changed || sString3 === Composer.Empty) {
                        sString3 = EventActionLambda(anotherName2, bitmap5, 4)
                        composer.updateRememberedValue(sString3)
                    }
                    // Passes 0 as changed flags, so EventRow compares its own inputs itself.
                    EventRow(anotherName2, id, sString3 as Function0<Unit>, composer, 0)
                }
            }
            9 -> {
                val id2 = param2 as LocalDate
                val anotherName3 = param0 as ScheduleEvent
                val function1 = param1 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                // Unlike branch 8, the callback is passed through directly with no remembered
                // wrapper.
                EventRow(anotherName3, id2, function1, composer, updateChangedFlags(1))
            }
            10 -> {
                val flags = param0 as PhotoMemory
                val id4 = param1 as LocalDate
                val intent3 = param2 as Function1<LocalDate?, kotlin.Unit?>
                val composer = p1 as Composer
                // The callback takes a LocalDate and is forwarded to MemoirItemCard with the photo
                // memory and its date.
                MemoirItemCard(flags, id4, intent3, composer, updateChangedFlags(393))
            }
            11 -> {
                val gender2 = param0 as Gender
                val gender3 = param2 as Function1<Gender?, kotlin.Unit?>
                val composer2 = param1 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                // The selected gender, the selection callback and the close callback are forwarded
                // in that order.
                GenderSelector(gender2, gender3, composer2, composer, updateChangedFlags(433))
            }
            12 -> {
                val modifier2 = param0 as MutableList<DraggableNote>
                val filePath3 = param1 as DraggableNote
                val function3 = param2 as MutableState<*>
                // Drag branch: p1 is the gesture object, on which a() is called before anything
                // else, and p2 is the drag amount.
                val any14 = p1 as w0.q_2
                val any15 = p2 as j0.b_2
                any14.a()
                // indexOfFirst returns -1 when the note is no longer in the list, and then nothing
                // moves.
                val d254 = modifier2.indexOfFirst { it.id == filePath3.id }
                // Move the note by the drag distance relative to the box size, kept inside the box
                if (d254 >= 0 && ((function3.value as X0.j).a shr 32).toInt() > 0 &&
                    ((function3.value as X0.j).a and 0xffffffffL).toInt() > 0
                ) {
                    // The box size is packed in one Long, with the upper 32 bits read as the
                    // horizontal size and the lower 32 bits as the vertical size. The guard above
                    // requires both to be positive, which also keeps either division from using
                    // zero.
                    val obj267 = modifier2[d254]
                    // Example: a 50 px horizontal drag in a 500 px wide box adds 0.1; starting
                    // from x = 0.9, the result 1.0 is clamped down to 0.95.
                    val newX = X4.a_2.u(j0.b_2.e(any15.a_4) / ((function3.value as X0.j).a shr 32).toInt() + obj267.x,
                        0.05F, 0.95F)
                    val newY = X4.a_2.u(j0.b_2.f(any15.a_4) / ((function3.value as X0.j).a and 0xffffffffL).toInt() + obj267.y,
                        0.05F, 0.95F)
                    // Writes a new DraggableNote into the same index, keeping id, text and
                    // timestamp and changing only the position.
                    modifier2[d254] = DraggableNote(obj267.id, obj267.text, obj267.timestamp, newX, newY)
                }
            }
            13 -> {
                val context3 = param0 as List<Any?>
                val baseList5 = param1 as k0.r_2
                val modifier4 = param2 as Modifier
                val composer = p1 as Composer
                // Forwards the message list, the k0.r_2 value and the modifier to
                // renderMessageItem.
                renderMessageItem(context3, baseList5, modifier4, composer, updateChangedFlags(7))
            }
            14 -> {
                val error2 = param0 as String
                val function0 = param2 as q0.g_2
                val size3 = param1 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                // The error text, the icon and the callback are passed in the order
                // renderErrorBanner declares them.
                renderErrorBanner(updateChangedFlags(7), composer, size3, error2, function0)
            }
            15 -> {
                val dots3 = param0 as Context
                val event16 = param1 as MutableState<Any?>
                val view3 = param2 as MutableLongState
                val event17 = p1 as Note
                val new3 = p2 as Reaction
                // The stored selection is cleared first, so it is reset even when the reaction is
                // not sent.
                event16.value = null
                // Reactions to messages whose author is "我" ("me") are not sent.
                if (event17.author != "我") {
                    val date = System.currentTimeMillis()
                    // Ignore reactions sent less than 350 ms after the previous one
                    if (date - view3.longValue >= 350L) {
                        // The time is stored only when a reaction is accepted. With the last
                        // accepted tap at 1000 ms, a tap at 1300 is ignored and one at 1350 goes
                        // through.
                        view3.longValue = date
                        // The reaction goes out as a CHATTER message whose text embeds the
                        // reaction label and which refers to the message id, and a popup follows.
                        AppStore.sendMessage(MessageType.CHATTER, "[回应:${new3.label}]", event17.id)
                        showPopup(dots3)
                    }
                }
            }
            else -> {
                val onAction = param0 as Function2<*, *, *>
                val data = param2 as O.I3_2
                val onDismiss = param1 as Function0<kotlin.Unit?>
                val composer = p1 as Composer
                // Same skip rule as the other inline branches.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses a non-short-circuit or so all three changed checks always run; stopping
                    // early would change how many slots Compose reads on each pass.
                    val changed = composer.changed(onAction) or composer.changedInstance(data) or
                        composer.changed(onDismiss)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        // The rebuilt lambda captures onAction, data and onDismiss with code 23.
                        onClick = ButtonActionLambda(onAction, data, onDismiss, 23)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<Unit>
                    // Draws the button in the accent color, with content supplied by
                    // IndexedContentLambda(19).
                    O.v1_2.f(onClickAction, null, false, null, O.z_2.b(0L, AppTheme.getAccentColor(), composer, 13), null,
                        Z.f_2.b(-671978154, IndexedContentLambda(19), composer), composer, 805306368, 494)
                }
            }
        }
    }
}
