/*
 * Fills a lazy list from a list of wall items. An empty list shows only a tip banner. Mode 0 shows
 * a density panel, one timeline entry per item and a closing ornament. Any other mode shows one
 * thumbnail grid per item, whose six callbacks each write the tapped date into a different
 * `MutableState<LocalDate?>`.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import java.time.LocalDate

class LazyListContent(private val items: List<com.lordalor.app.data.WallItem>, private val mode: Int, private val today: LocalDate, private val dateState: MutableState<LocalDate?>, private val startState: MutableState<LocalDate?>, private val endState: MutableState<LocalDate?>, private val loveState: MutableState<LocalDate?>, private val moodState: MutableState<LocalDate?>, private val noteState: MutableState<LocalDate?>) : (LazyListScope) -> Unit {
    override fun invoke(c: LazyListScope) {
        if (items.isEmpty()) {
            c.item { TipBanner("还没有任何照片，多拍一点回忆吧 📷") }
        } else {
            if (mode == 0) {
                c.item { YearDensityPanel() }
                // Keys join the date and the index, so two items with the same date at indexes 3
                // and 4 still get different keys. The content type is the item's date.
                c.items(items.size, { index -> "${items[index].date}-${index}" }, { index -> items[index].date }, { index ->
                    val item = items[index]
                    // Items dated today or later get the first label, and earlier items get the
                    // second.
                    val label = if (item.date >= today) "时光序列" else "时光轨迹"
                    // The last index is checked before index 0, so a list with one item shows its
                    // only node as `END`, not `START`.
                    TimelineTrackItem(item, mode, items, label, dateState, if (index == items.lastIndex) TrackNodePosition.END else if (index == 0) TrackNodePosition.START else TrackNodePosition.MIDDLE)
                })
                c.item { EndlessWallOrnament(items, today) }
            } else {
                c.items(items.size, { index -> "${items[index].date}-${index}" }, { index -> items[index].date }, { index ->
                    ThumbnailGrid(
                        items[index],
                        items,
                        items[index].date,
                        { startState.value = it },
                        { itemDate -> endState.value = itemDate },
                        { itemDate -> dateState.value = itemDate },
                        { itemDate -> loveState.value = itemDate },
                        { itemDate -> moodState.value = itemDate },
                        { itemDate -> noteState.value = itemDate },
                    )
                })
            }
        }
    }
}
