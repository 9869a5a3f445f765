/*
 * Returns the item lambda for a lazy timeline list. For each index it compares the entry with its
 * neighbours to choose the spacing, the alternating side and the gap label, then passes everything
 * to TimelineRow.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal fun timelineItemContent(
    entries: List<MemoryItem>,
    today: LocalDate,
    selectedEntry: MutableState<MemoryItem?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = entries[index]
    val next = entries.getOrNull(index + 1)
    val sameDayAsPrevious = index > 0 && entries[index - 1].date == entry.date
    val daysToNext = next?.let { ChronoUnit.DAYS.between(it.date, entry.date) }?.takeIf { it >= 0L } ?: 0L
    // Spacing to the next entry grows with the number of days between them.
    val gapHeight = when {
        // The final entry gets no trailing gap.
        next == null -> 0
        sameDayAsPrevious -> 16
        daysToNext >= 90L -> 108
        // For gaps under 30 days, 3 days gives 18+20=38, and 10 days gives 60, which is capped to
        // 52, plus 20 for 72.
        daysToNext >= 30L -> 88
        else -> minOf(52, (daysToNext * 6).toInt()) + 20
    }
    val alternate = (entries.lastIndex - index) % 2 == 0
    val showGapLabel = next != null && !sameDayAsPrevious && daysToNext >= 7L
    val onClick = remember { { item: MemoryItem -> selectedEntry.value = item } }
    TimelineRow(entry, alternate, today, sameDayAsPrevious, gapHeight.dp, showGapLabel, daysToNext, onClick)
}
