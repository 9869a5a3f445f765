/*
 * Renders one photo memory as a tappable card: the stored photo cropped to 4:3, an optional
 * caption, and its date with how many days ago it was. The caller passes today, so every card in a
 * list measures age against the same day. Tapping hands the photo back to the caller.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.paperSurface
import app.icons.textStyle
import coil.compose.AsyncImage
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.PhotoStorage
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Shared by all cards: four-digit year, then two-digit month and day, separated by dots.
 */
private val memoirDate = DateTimeFormatter.ofPattern("yyyy.MM.dd")

/** 照片回忆卡：照片、说明、日期与距今天数；点击打开这张照片。 */
@Composable
fun MemoirItemCard(photo: PhotoMemory, today: LocalDate, onClick: (PhotoMemory) -> Unit) {
    val day = photo.date.toLocalDate()
    // Whole days from the photo's date to today, for example 7 when today is seven days later;
    // negative for a photo dated after today.
    val ago = ChronoUnit.DAYS.between(day, today)
    // The clickable sits between the two paddings, so the outer margin is not tappable and the
    // inner padding keeps the content inset inside the surface.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).paperSurface().clickable { onClick(photo) }.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        AsyncImage(
            model = PhotoStorage.photoFile(photo.fileName),
            contentDescription = photo.caption,
            modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        // Blank captions get no row, so no empty gap is left between the photo and the date.
        if (photo.caption.isNotBlank()) {
            Text(photo.caption, maxLines = 2, overflow = TextOverflow.Ellipsis, style = textStyle(14.sp, color = AppTheme.textPrimary))
        }
        // Zero or negative ago, including future-dated photos, reads 今天; an ago of 7 reads " · 7
        // 天前".
        Text(
            day.format(memoirDate) + if (ago > 0) " · $ago 天前" else " · 今天",
            style = textStyle(12.sp, color = AppTheme.textSecondary),
        )
    }
}
