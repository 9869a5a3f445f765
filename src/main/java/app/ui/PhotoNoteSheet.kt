/*
 * Compose sheet body, placed inside a Column, that previews a photo file and edits its note, date
 * and time. The caller owns every value. The note is written straight back into noteState. Date
 * and time are only displayed here, and tapping them sets showDatePicker or showTimePicker to
 * true. The caller must then show the pickers and update date, hourState and minuteState.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.io.File
import java.time.LocalDate
import app.icons.CalendarIcon
import app.icons.AppTheme.ink as Ink
import app.icons.FieldLabel as LabeledField
import app.icons.OutlinedPaperField
import app.icons.SkinDimens.cornerRadius as PaperCorner
import app.icons.AppTheme.accent as PaperWarm
import app.icons.TimePickerRow
import app.icons.paperCard
import app.icons.AppTheme.textStyle as paperTextStyle

@Composable
internal fun ColumnScope.PhotoNoteSheet(
    noteState: MutableState<String>,
    filePath: String,
    showDatePicker: MutableState<Boolean>,
    date: LocalDate,
    hourState: MutableIntState,
    minuteState: MutableIntState,
    showTimePicker: MutableState<Boolean>,
) {
    Spacer(Modifier.height(10.dp))
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Wrapping the path in a File makes Coil load a local file. Fit with a maximum height of
        // 320 dp keeps the whole photo visible, scaling tall images down, and the corners are
        // clipped to the shared card radius.
        val photo = File(filePath)
        AsyncImage(
            model = photo,
            contentDescription = null,
            modifier = Modifier
                .heightIn(max = 320.dp)
                .clip(RoundedCornerShape(PaperCorner)),
            contentScale = ContentScale.Fit,
        )
    }

    Spacer(modifier = Modifier.height(16.dp))
    val note = noteState.value
    // Controlled field: each edit replaces noteState.value, which recomposes the sheet with the
    // new text.
    OutlinedPaperField(
        value = note,
        onValueChange = { noteState.value = it },
        placeholder = "为这张照片写点什么…（可留空）",
        multiLine = true,
    )
    LabeledField(
        label = "日期",
        modifier = Modifier.padding(start = 4.dp, top = 18.dp, bottom = 8.dp),
    )
    // Tapping the date card opens the date picker
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .paperCard(PaperCorner)
            .clickable { showDatePicker.value = true }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Month and day have no zero padding, so month 3, day 5 shows as 3月5日. weight(1f) pushes
        // the calendar icon to the right edge.
        Text(
            text = "${date.year}年${date.monthValue}月${date.dayOfMonth}日",
            modifier = Modifier.weight(1f),
            style = paperTextStyle(fontSize = 15.sp, color = Ink),
        )
        Icon(
            CalendarIcon,
            "选择日期",
            Modifier.size(18.dp),
            PaperWarm,
        )
    }

    LabeledField(
        label = "时间",
        modifier = Modifier.padding(start = 4.dp, top = 18.dp, bottom = 8.dp),
    )
    // Reading intValue here subscribes the sheet to both states, so a value set by the time picker
    // redraws the row. The click itself only raises showTimePicker.
    val hour = hourState.intValue
    val minute = minuteState.intValue
    TimePickerRow(hour, minute, { showTimePicker.value = true })
    Spacer(modifier = Modifier.height(24.dp))
}
