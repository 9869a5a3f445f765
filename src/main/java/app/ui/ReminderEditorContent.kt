/*
 * Lays out a reminder editing form in Compose, with one captioned section each for title, type,
 * date, time, reminder option and an optional note. Every field reads from and writes straight to
 * MutableState objects supplied by the caller, so edits land in the caller's state with no copy
 * held here. The date and time rows don't change the value themselves: tapping them only sets
 * dateState or timeState to true, leaving the caller to show a picker and update dateTimeState.
 * Both rows show the same LocalDateTime, one through the given formatter and the other from its
 * hour and minute fields.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.icons.PaperTextField
import app.icons.AppTheme.ink as Ink
import app.icons.AppTheme.inkMuted as InkMuted
import app.icons.AppTheme.textPrimary as InkStrong
import app.icons.PaperTone
import app.icons.SelectableChip
import app.icons.TimePickerRow
import app.icons.paperBackground
import app.icons.AppTheme.textStyle as paperTextStyle

/**
 * Keeps no state of its own, so each call to renderContent shows whatever the given states hold at
 * that moment.
 */
internal class ReminderEditorContent(
    private val titleState: MutableState<String>,
    private val typeOptions: List<String>,
    private val selectedTypeState: MutableState<String>,
    private val dateState: MutableState<Boolean>,
    private val dateTimeFormatter: DateTimeFormatter,
    private val dateTimeState: MutableState<LocalDateTime>,
    private val timeState: MutableState<Boolean>,
    private val reminderState: MutableState<Int>,
    private val optionalTextState: MutableState<String>
) {
    /**
     * The opt-in is needed for FlowRow, which the reminder section uses.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderContent() {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Section captions use 12 sp muted text, while the rows beneath them use 14 sp.
            Text("内容", style = paperTextStyle(12.sp, color = InkMuted))
            PaperTextField(
                value = titleState.value,
                onValueChange = { titleState.value = it },
                label = "标题"
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("类型", style = paperTextStyle(12.sp, color = InkMuted))
            Row(
                modifier = Modifier.selectableGroup(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip is selected only when the state equals its option exactly, so a value
                // missing from typeOptions selects no chip and duplicate options light up
                // together.
                typeOptions.forEach { type ->
                    SelectableChip(
                        text = type,
                        selected = selectedTypeState.value == type,
                        onClick = { selectedTypeState.value = type }
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("日期", style = paperTextStyle(12.sp, color = InkMuted))
            // The background and clickable come before the padding, so both cover the padded area
            // and the whole row is a tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .paperBackground(PaperTone.Field)
                    .clickable { dateState.value = true }
                    .padding(horizontal = 14.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("日期", style = paperTextStyle(14.sp, color = Ink))
                // The weighted spacer takes the free width and pushes the formatted value to the
                // right edge.
                Spacer(Modifier.weight(1f))
                Text(
                    dateTimeState.value.format(dateTimeFormatter),
                    style = paperTextStyle(14.sp, FontWeight.Medium, InkStrong)
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("时间", style = paperTextStyle(12.sp, color = InkMuted))
            // Hour and minute come from the same dateTimeState as the date row, so one update to
            // that state refreshes both rows.
            TimePickerRow(
                hour = dateTimeState.value.hour,
                minute = dateTimeState.value.minute,
                onClick = { timeState.value = true }
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("提醒", style = paperTextStyle(12.sp, color = InkMuted))
            // FlowRow wraps the reminder chips onto further lines, 8 dp apart, once they no longer
            // fit the width.
            FlowRow(
                modifier = Modifier.fillMaxWidth().selectableGroup(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                ReminderOptionChips(reminderState)
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("备注", style = paperTextStyle(12.sp, color = InkMuted))
            // Bound like the title field; an empty string is a valid note.
            PaperTextField(
                value = optionalTextState.value,
                onValueChange = { optionalTextState.value = it },
                label = "可选"
            )
        }
    }
    }
}
