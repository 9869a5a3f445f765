package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.textStyle
import coil.compose.AsyncImage
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.PhotoStorage
import com.lordalor.app.data.WallItem
import java.time.LocalDate

// The photo wall's parts that LazyListContent draws: the year panel, a day on the track, its thumbnails, the end.

/** The photos of the love line as the wall shows them: one item a day, newest first. */
fun wallItems(): List<WallItem> =
    AppStore.memories.groupBy { it.date.toLocalDate() }.map { (day, photos) -> WallItem(day, photos.sortedBy { it.date }) }.sortedByDescending { it.date }

/** The wall's head: how many days of this year have photos. */
@Composable
fun YearDensityPanel() {
    val year = LocalDate.now().year
    val days = AppStore.memories.map { it.date.toLocalDate() }.filter { it.year == year }.toSet().size
    Text("$year 年有 $days 天留下了照片", Modifier.fillMaxWidth().padding(16.dp, 12.dp), style = textStyle(13.sp, color = AppTheme.textSecondary))
}

/** One day on the track: its node (the line runs on from the start, through the middle, to the end), the date under [label], its photos; a tap picks the day. */
@Composable
fun TimelineTrackItem(item: WallItem, mode: Int, items: List<WallItem>, label: String, picked: MutableState<LocalDate?>, position: TrackNodePosition) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(Modifier.width(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.width(2.dp).height(10.dp).background(if (position == TrackNodePosition.START) AppTheme.surface else AppTheme.accent))
            Box(Modifier.size(10.dp).clip(CircleShape).background(AppTheme.accent))
            if (position != TrackNodePosition.END) Box(Modifier.width(2.dp).height(120.dp).background(AppTheme.accent))
        }
        Column(Modifier.padding(start = 8.dp, bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("$label · ${item.date.year}年${item.date.monthValue}月${item.date.dayOfMonth}日", style = textStyle(12.sp, color = AppTheme.textSecondary))
            Thumbnails(item) { picked.value = item.date }
        }
    }
}

/** A day's photos in the thumbnail rows; a tap hands the day to [onDate] (the other days' states are the host's to read). */
@Composable
fun ThumbnailGrid(item: WallItem, items: List<WallItem>, date: LocalDate, onStart: (LocalDate) -> Unit, onEnd: (LocalDate) -> Unit,
                  onDate: (LocalDate) -> Unit, onLove: (LocalDate) -> Unit, onMood: (LocalDate) -> Unit, onNote: (LocalDate) -> Unit) =
    Column(Modifier.padding(16.dp, 4.dp)) {
        Text("${date.year}年${date.monthValue}月${date.dayOfMonth}日", style = textStyle(12.sp, color = AppTheme.textSecondary))
        Thumbnails(item) { onDate(date) }
    }

/** A day's photos as a row of thumbnails, captions below. */
@Composable
private fun Thumbnails(item: WallItem, onTap: () -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (photo in item.photos) Column(Modifier.width(96.dp).clickable(onClick = onTap)) {
            AsyncImage(PhotoStorage.photoFile(photo.fileName), photo.caption, Modifier.size(96.dp).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop)
            if (photo.caption.isNotBlank()) Text(photo.caption, maxLines = 1, style = textStyle(12.sp, color = AppTheme.textPrimary))
        }
    }
}

/** The wall's end: how far back it goes. */
@Composable
fun EndlessWallOrnament(items: List<WallItem>, today: LocalDate) {
    val first = items.minOfOrNull { it.date } ?: today
    Text("—— 从 ${first.year}年${first.monthValue}月${first.dayOfMonth}日到今天，${items.size} 天的照片 ——",
        Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center, style = textStyle(12.sp, color = AppTheme.textTertiary))
}
