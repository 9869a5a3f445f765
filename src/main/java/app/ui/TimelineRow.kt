/*
 * Draws one timeline entry as a row: two equal-width halves around a coloured 10 dp dot, with the
 * card placed in the left or right half depending on alternate. Below the row is a spacer of the
 * given height that can carry a "days until next" label. TimelineCard chooses the text to show
 * from the MemoryItem subtype, and hides the date when the entry shares its day with the one
 * before.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.paperSurface
import app.icons.textStyle
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The formatter is created once and shared by every row.
 */
private val timelineDate = DateTimeFormatter.ofPattern("yyyy.MM.dd")

/** 时间轴一行：中线节点，卡片左右交替；同一天的后续条目不再显示日期；下方留出按间隔天数定的空白。 */
@Composable
fun TimelineRow(
    entry: MemoryItem,
    alternate: Boolean,
    today: LocalDate,
    sameDayAsPrevious: Boolean,
    gap: Dp,
    showGapLabel: Boolean,
    daysToNext: Long,
    onClick: (MemoryItem) -> Unit,
) {
    // entry.color is read as Compose's packed colour value, not as an ARGB int.
    val accent = Color(entry.color.toULong())
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both halves are always laid out, even when empty, so the dot stays in the centre of
            // the row.
            Box(Modifier.weight(1f)) { if (!alternate) TimelineCard(entry, today, sameDayAsPrevious, onClick) }
            Box(Modifier.padding(horizontal = 10.dp).size(10.dp).clip(CircleShape).background(accent))
            // The right half holds the card when alternate is true.
            Box(Modifier.weight(1f)) { if (alternate) TimelineCard(entry, today, sameDayAsPrevious, onClick) }
        }
        // The gap height is always reserved. Only the label depends on showGapLabel.
        Box(Modifier.fillMaxWidth().height(gap), contentAlignment = Alignment.Center) {
            if (showGapLabel) Text("$daysToNext 天", style = textStyle(11.sp, color = AppTheme.textSecondary))
        }
    }
}

@Composable
private fun TimelineCard(entry: MemoryItem, today: LocalDate, sameDayAsPrevious: Boolean, onClick: (MemoryItem) -> Unit) {
    // Any subtype not listed here shows empty text. A photo with a blank caption falls back to
    // "照片".
    val text = when (entry) {
        is DiaryItem -> entry.entry.text
        is AnniversaryItem -> entry.item.title
        is PhotoItem -> entry.memory.caption.ifBlank { "照片" }
        is WhisperItem -> entry.note.content
        else -> ""
    }
    Column(
        Modifier.fillMaxWidth().paperSurface().clickable { onClick(entry) }.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The date is shown only on the first entry of a day.
        if (!sameDayAsPrevious) {
            val date = entry.date
            // The entry's date is compared with the today argument, not the clock, so the caller
            // decides which day counts as today.
            Text(if (date == today) "今天" else date.format(timelineDate), style = textStyle(12.sp, FontWeight.Bold, AppTheme.textSecondary))
        }
        // Long text is cut at three lines and ends with an ellipsis.
        Text(text, maxLines = 3, overflow = TextOverflow.Ellipsis, style = textStyle(14.sp, color = AppTheme.textPrimary))
    }
}
