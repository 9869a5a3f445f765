/*
 * Renders one of four Compose bodies picked by the integer kind: 0 is a plan title field with an
 * icon picker, 1 a scrollable read-only list of reminder details, 2 a staggered reveal row per
 * day, and any other value a framed box showing a hint and a caller-supplied composable. The
 * constructors store their arguments in three untyped slots, and invoke casts the slots back to
 * the types the chosen branch expects. A slot holding the wrong type therefore throws
 * ClassCastException during composition, not at construction. Edits flow back to callers through
 * the MutableState slots, which also trigger recomposition.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.ProfileStore
import com.lordalor.app.data.CoupleAlarm as Reminder
import com.lordalor.app.data.AlarmCategory as ReminderCategory
import com.lordalor.app.data.AlarmTarget as ReminderTarget
import com.lordalor.app.data.Ringtone
import com.lordalor.app.data.currentUserId
import app.icons.DrawRow
import app.icons.PaperTextField
import app.icons.RevealItem
import app.icons.accentColor as accent
import app.icons.AppTheme.borderColor as borderInk
import app.icons.SkinDimens.fieldRadius as fieldCorner
import app.icons.getHighlightColor as highlightInk
import app.icons.getSurfaceTint as hintInk
import app.icons.SkinDimens.smallRadius as iconCorner
import app.icons.paperFrame
import app.icons.AppTheme.textStyle as paperTextStyle
import app.icons.getBackgroundTint as secondaryInk
import receipts.latestReceipt
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.SortedMap

/** Contents of the plan dialog, the reminder detail dialog, the day section and the text field, chosen by [kind]. */
internal class PaperDialogContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) {
    /**
     * Builds kind 0: first is the plan title state, second the icon strings to offer, and third
     * the state holding the selected icon.
     */
    constructor(first: MutableState<String>, second: List<String>, third: MutableState<String>) :
        this(0, first, second, third)

    /**
     * Passes any kind with untyped values. Kind 1 expects a Reminder, a ReminderTarget and a
     * ReminderCategory in that order. Any kind other than 0, 1 or 2 expects a preview color, a
     * title and a hint message.
     */
    constructor(first: Any, second: Any, third: Any, kind: Int) : this(kind, first, second, third)

    /**
     * Builds kind 2. The parameters are reordered so the map lands in third, the expand flag in
     * first and the formatter in second, matching the casts in branch 2.
     */
    constructor(third: SortedMap<LocalDate, List<Any>>, first: MutableState<Boolean>, second: DateTimeFormatter) :
        this(2, first, second, third)

    /**
     * Only the final branch reads scope, casting it to a composable lambda. Kind 0 emits two
     * sibling Columns straight into the caller's layout, so the caller decides how they are
     * arranged.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val title = first as MutableState<String>
                val groups = second as List<String>
                val query = third as MutableState<String>
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("计划", style = paperTextStyle(12.sp, color = secondaryInk()))
                    PaperTextField(
                        value = title.value,
                        onValueChange = { title.value = it },
                        hint = "例如：一起看一场演唱会",
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("图标", style = paperTextStyle(12.sp, color = secondaryInk()))
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Icons are laid out five to a row.
                        for (group in groups.chunked(5)) {
                            // Each box takes weight 1, so a short last row stretches its boxes.
                            // For example, 7 icons give rows of 5 and 2, and each of the 2 boxes
                            // fills half the width.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                for (icon in group) {
                                    // The tint marks whichever icon equals the query state. A
                                    // click writes that icon into the state, which recomposes the
                                    // grid so the tint moves. Duplicate strings in the list would
                                    // both be tinted.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clip(RoundedCornerShape(iconCorner))
                                            .background(
                                                if (query.value == icon) accent().copy(alpha = 0.14f) else Color.Transparent,
                                                RectangleShape,
                                            )
                                            .clickable(onClick = { query.value = icon })
                                            .padding(8.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(icon, fontSize = 22.sp)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val reminder = first as Reminder
                val source = second as ReminderTarget
                val span = third as ReminderCategory
                // The list grows up to 430dp tall and scrolls past that.
                Column(
                    modifier = Modifier
                        .heightIn(max = 430.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    DrawRow(
                        key = "提醒时间",
                        value = reminder.time,
                    )
                    DrawRow(
                        key = "提醒谁",
                        value = source.label,
                    )
                    // The date is copied into a local so the null check covers the same value that
                    // is formatted. A once-only reminder with a null date gets the same label as a
                    // daily one.
                    val onceDate = reminder.date
                    DrawRow(
                        key = "重复",
                        value = if (reminder.repeat == "once" && onceDate != null) {
                            "仅一次 · ${onceDate.format(DateTimeFormatter.ofPattern("M月d日"))}"
                        } else {
                            "每天"
                        },
                    )
                    DrawRow(
                        key = "分类",
                        value = span.label,
                    )
                    DrawRow(
                        key = "铃声",
                        value = Ringtone.fromName(reminder.ringtone).label,
                    )
                    DrawRow(
                        key = "稍后提醒",
                        value = "${reminder.snoozeMinutes} 分钟",
                    )
                    DrawRow(
                        key = "到点问候",
                        value = if (reminder.greetOnTime) "开（替你说早安 / 想你）" else "关",
                    )
                    DrawRow(
                        key = "提醒内容",
                        value = reminder.content,
                    )
                    // The receipt text comes from the reminder, the current user id and the
                    // current profile id, with a fallback label when it is null. The color depends
                    // separately on lastReceiptAt, not on whether text was returned.
                    val complete = latestReceipt(reminder, currentUserId, ProfileStore.currentProfile().id)
                    DrawRow(
                        key = "最近回执",
                        value = complete ?: "还没有",
                        color = if (reminder.lastReceiptAt != null) highlightInk() else secondaryInk(),
                    )
                    DrawRow(
                        key = "状态",
                        value = if (reminder.enabled) "已开启" else "已关闭",
                        color = if (reminder.enabled) highlightInk() else secondaryInk(),
                    )
                }
            }
            2 -> {
                // SortedMap iteration yields days in ascending key order, so the index and the
                // delay grow with the date.
                val groups = third as SortedMap<LocalDate, List<Any>>
                val expandedState = first as MutableState<Boolean>
                val formatter = second as DateTimeFormatter
                groups.entries.forEachIndexed { index, entry ->
                    val day = entry.key
                    val moods = entry.value
                    // Each later entry appears a little later, up to 400.
                    RevealItem(
                        visible = expandedState.value,
                        delay = minOf((index * 50 + 120).toLong(), 400L).toInt(),
                        enter = { DayRowContent(day, moods, formatter) },
                    )
                }
            }
            else -> {
                // A null preview leaves the frame fill transparent. Otherwise the fill is the
                // preview at 30% alpha.
                val preview = first as Color?
                val title = second as String
                val message = third as String
                val divider = scope as @Composable () -> Unit
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .paperFrame(
                            fieldCorner,
                            borderInk(),
                            if (preview != null) preview.copy(alpha = 0.3f) else Color.Transparent,
                        )
                        .padding(14.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The message appears only while the title is empty. Box stacks its children,
                    // so the divider lambda is drawn over it in every case.
                    if (title.isEmpty()) {
                        Text(message, style = paperTextStyle(15.sp, color = hintInk()))
                    }
                    divider()
                }
            }
        }
    }

}
