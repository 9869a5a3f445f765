/*
 * Draws the detail sheet for one selected calendar day: a header with the day's title, date and
 * relative-day chip, then a scrolling body of optional sections for notes, photos, anniversaries,
 * schedules, completed list items and who recorded the day. The caller filters every list and
 * computes every flag beforehand, so nothing here selects data by date. The only other data read
 * directly is AppStore, for the two display names and the paired state. Sections always appear in
 * the same order, and each one is emitted only when its list is non-empty or its flag is set.
 * Apart from the scroll positions and the remembered image requests, the composable holds no
 * state.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme as DesignTokens
import app.icons.PaperIcons
import app.icons.SectionHeader
import app.icons.SkinDimens
import app.ui.VisitStatus as RecordedPersonChip
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.BucketItem
import com.lordalor.app.data.DiaryEntry
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.PhotoStorage
import com.lordalor.app.data.ScheduleEvent
import java.time.format.DateTimeFormatter

/**
 * The caller must keep daysOffset and the flags consistent with day and the lists, because this
 * function never cross-checks them. The lists are rendered in the order given, with no sorting or
 * de-duplication, so duplicate entries appear twice. The only callback is onDiary, which the
 * header's tappable text invokes.
 */
@Composable
fun DayDetailContent(
    onDiary: () -> Unit,
    day: DaySelection,
    daysOffset: Long,
    notes: List<DiaryEntry>,
    photos: List<PhotoMemory>,
    anniversaries: List<Anniversary>,
    schedules: List<ScheduleEvent>,
    completedBucketItems: List<BucketItem>,
    isOwnerRecorded: Boolean,
    isPartnerRecorded: Boolean,
    isRecordEmpty: Boolean,
    cardShape: RoundedCornerShape,
) {
    // The 560.dp height cap bounds the sheet. This gives the weighted scrolling body below a
    // finite height to fill, and the header stays fixed above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 560.dp)
            .clip(RoundedCornerShape(SkinDimens.cornerRadius))
            .background(DesignTokens.sheetBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header: title, date, relative-day chip and the close button
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight makes this title column take all the row width the trailing tappable text
            // does not use, which pushes that text to the right edge.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    day.title,
                    style = DesignTokens.serifStyle(20.sp, FontWeight.Bold, DesignTokens.textPrimary),
                )
                Spacer(Modifier.height(4.dp))
                // The date uses the pattern yyyy年M月d日 without zero padding, so 2024-03-05 renders
                // with month 3 and day 5.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = day.date.format(DateTimeFormatter.ofPattern("yyyy年M月d日")),
                        style = DesignTokens.bodyStyle(fontSize = 12.sp, color = DesignTokens.textSecondary),
                    )
                    Spacer(Modifier.width(7.dp))
                    // The sign of daysOffset picks the wording. A positive value counts days still
                    // to come, zero means the selected day is today, and a negative value is
                    // negated so the count displays as positive. For example, daysOffset = -3
                    // displays 3.
                    val dayText = if (daysOffset > 0) {
                        "还有 $daysOffset 天"
                    } else if (daysOffset == 0L) {
                        "就是今天"
                    } else {
                        "已过 ${-daysOffset} 天"
                    }
                    // The chip colour follows the same zero test as the text: highlight for today,
                    // accent for any other day. The background is the same colour at 10% alpha, so
                    // the chip fill always matches its label.
                    Text(
                        dayText,
                        modifier = Modifier
                            .background(
                                (if (daysOffset == 0L) DesignTokens.highlight else DesignTokens.accent).copy(alpha = 0.1f),
                                CircleShape,
                            )
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        style = DesignTokens.bodyStyle(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = if (daysOffset == 0L) DesignTokens.highlight else DesignTokens.accent,
                        ),
                    )
                }
            }
            // This single-character text is the only interactive element in the header. Clipping
            // to a circle before clickable keeps the ripple round, and the padding comes after
            // clickable so the touch target includes it.
            Text(
                "好",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onDiary() }
                    .padding(6.dp),
                style = DesignTokens.bodyStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = DesignTokens.accent,
                ),
            )
        }

        // weight(1f) lets this body fill whatever height the header leaves within the 560.dp cap.
        // verticalScroll then lets content longer than that scroll instead of being cut off.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each section is guarded by its own emptiness check, so an empty list emits neither
            // its header nor its cards.
            if (notes.isNotEmpty()) {
                SectionHeader("那天的心事")
                notes.forEach { note ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(cardShape)
                            .background(DesignTokens.cardBackground)
                            .border(1.dp, DesignTokens.cardBorder, cardShape)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            note.text,
                            style = DesignTokens.bodyStyle(fontSize = 13.sp, color = DesignTokens.textPrimary),
                        )
                        // The metadata line shows the author and the time of day of note.date in
                        // HH:mm. The mood is appended only when non-empty. For example, author A
                        // at 09:05 with an empty mood gives "A · 09:05".
                        Text(
                            "${note.author} · ${note.date.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))}" +
                                if (note.mood.isNotEmpty()) " · ${note.mood}" else "",
                            style = DesignTokens.bodyStyle(fontSize = 10.sp, color = DesignTokens.textHint),
                        )
                    }
                }
            }

            // Photos are laid out in a horizontally scrolling row. This keeps any number of
            // thumbnails from growing the sheet's height.
            if (photos.isNotEmpty()) {
                SectionHeader("那天的照片")
                // The context is read once for the whole row and captured by every remembered
                // request below.
                val context = LocalContext.current
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    photos.forEach { photo ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(5.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The request is remembered per file name, so recomposition reuses it
                            // until the name changes. Both cache keys use the "thumb-" prefix plus
                            // the file name, so two photos with the same file name share one
                            // cached entry.
                            val request = remember(photo.fileName) {
                                ImageRequest.Builder(context)
                                    .data(PhotoStorage.photoFile(photo.fileName))
                                    .crossfade(true)
                                    .memoryCacheKey("thumb-" + photo.fileName)
                                    .diskCacheKey("thumb-" + photo.fileName)
                                    .build()
                            }
                            // Crop fills the fixed 138×104 box regardless of the image's aspect
                            // ratio. When the caption is empty, the content description falls back
                            // to a fixed label.
                            AsyncImage(
                                model = request,
                                contentDescription = photo.caption.ifEmpty { "照片" },
                                modifier = Modifier
                                    .size(138.dp, 104.dp)
                                    .clip(RoundedCornerShape(6.dp)),
                                contentScale = ContentScale.Crop,
                            )
                            // The caption's width is pinned to the thumbnail width of 138.dp, and
                            // it is limited to one line, so long captions end in an ellipsis and
                            // never widen the column.
                            if (photo.caption.isNotEmpty()) {
                                Text(
                                    photo.caption,
                                    modifier = Modifier.width(138.dp),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = DesignTokens.bodyStyle(fontSize = 11.sp, color = DesignTokens.textSecondary),
                                )
                            }
                        }
                    }
                }
            }

            // Anniversary cards use a highlight tint at 10% alpha with no border. This sets them
            // apart from the bordered note and list-item cards.
            if (anniversaries.isNotEmpty()) {
                SectionHeader("那天的纪念日")
                anniversaries.forEach { anniversary ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(cardShape)
                            .background(DesignTokens.highlight.copy(alpha = 0.1f))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The title takes the leftover row width, which keeps the fixed tag text
                        // pinned to the right edge.
                        Text(
                            anniversary.title,
                            modifier = Modifier.weight(1f),
                            style = DesignTokens.bodyStyle(
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                color = DesignTokens.textPrimary,
                            ),
                        )
                        Text(
                            "纪念日",
                            style = DesignTokens.bodyStyle(fontSize = 10.sp, color = DesignTokens.highlight),
                        )
                    }
                }
            }

            // A schedule card shows the title and time on one row and adds the note underneath
            // only when the note is present.
            if (schedules.isNotEmpty()) {
                SectionHeader("那天的日程")
                schedules.forEach { schedule ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(cardShape)
                            .background(DesignTokens.scheduleAccent.copy(alpha = 0.08f))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                schedule.title,
                                modifier = Modifier.weight(1f),
                                style = DesignTokens.bodyStyle(
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = DesignTokens.textPrimary,
                                ),
                            )
                            // Only the time-of-day portion of schedule.date is shown, as HH:mm.
                            // The date part is left out because the sheet already concerns a
                            // single day.
                            Text(
                                schedule.date.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")),
                                style = DesignTokens.bodyStyle(
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = DesignTokens.scheduleAccent,
                                ),
                            )
                        }
                        // An empty note adds no line, so cards without notes stay two paddings
                        // plus one row tall.
                        if (schedule.note.isNotEmpty()) {
                            Text(
                                schedule.note,
                                style = DesignTokens.bodyStyle(fontSize = 11.sp, color = DesignTokens.textSecondary),
                            )
                        }
                    }
                }
            }

            // Each completed item is shown as its emoji, its title and a fixed completed tag, with
            // the title weighted to absorb the spare width.
            if (completedBucketItems.isNotEmpty()) {
                SectionHeader("那天完成的浪漫清单")
                completedBucketItems.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(cardShape)
                            .background(DesignTokens.cardBackground)
                            .border(1.dp, DesignTokens.cardBorder, cardShape)
                            .padding(horizontal = 12.dp, vertical = 9.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            item.emoji,
                            style = DesignTokens.bodyStyle(fontSize = 14.sp, color = DesignTokens.textPrimary),
                        )
                        // The title carries the row's weight, so a long title wraps in the middle
                        // instead of pushing the emoji or the tag out of view.
                        Text(
                            item.title,
                            modifier = Modifier.weight(1f),
                            style = DesignTokens.bodyStyle(fontSize = 12.5.sp, color = DesignTokens.textPrimary),
                        )
                        Text(
                            "已完成",
                            style = DesignTokens.bodyStyle(fontSize = 10.sp, color = DesignTokens.scheduleAccent),
                        )
                    }
                }
            }

            // The section appears when either person is flagged as recorded. Inside it, the
            // owner's chip is always drawn, with its own flag passed through.
            if (isOwnerRecorded || isPartnerRecorded) {
                SectionHeader("那天我们")
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // RecordedPersonChip receives a name, that person's recorded flag and a
                    // colour: accent for the owner, highlight for the partner.
                    RecordedPersonChip(AppStore.profile.myName, isOwnerRecorded, DesignTokens.accent)
                    // The partner chip depends only on AppStore.isPaired, not on
                    // isPartnerRecorded. So when both the owner is recorded and the app is paired,
                    // a partner who has not recorded still appears, with the flag set to false.
                    if (AppStore.isPaired) {
                        RecordedPersonChip(AppStore.profile.partnerName, isPartnerRecorded, DesignTokens.highlight)
                    }
                }
            }

            // The empty-state card is shown purely on isRecordEmpty and is not derived from the
            // lists in this function. If the caller sets the flag alongside non-empty lists, both
            // the sections and this card appear.
            if (isRecordEmpty) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(SkinDimens.cornerRadius))
                        .background(DesignTokens.emptyBackground)
                        .padding(vertical = 26.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = PaperIcons.emptyDay,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = DesignTokens.textHint,
                    )
                    Text(
                        text = "那天还没有留下记录",
                        style = DesignTokens.bodyStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            color = DesignTokens.textSecondary,
                        ),
                    )
                    // The comparison uses >= 0, so today shares the prompt for future days, and
                    // only days with negative offsets get the prompt about adding memories. For
                    // example, daysOffset = 0 takes the first branch.
                    val prompt = when {
                        daysOffset >= 0 -> "到了那天，记得回来和 TA 说点什么"
                        else -> "往这一天补一点回忆，它就会亮起来"
                    }
                    // Centre alignment keeps a prompt that wraps onto two lines balanced under the
                    // centred icon and heading.
                    Text(
                        prompt,
                        textAlign = TextAlign.Center,
                        style = DesignTokens.bodyStyle(fontSize = 11.sp, color = DesignTokens.textHint),
                    )
                }
            }
        }
    }
}
