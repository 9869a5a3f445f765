/*
 * Supplies the dialog body for several dialogs from one class, where an integer kind picks the
 * layout and the single data value is cast to what that layout needs. Kinds 0 to 4 render a snooze
 * label, snooze-length chips, a review prompt, anniversary details and a diary entry. Any other
 * kind shows a load-earlier-messages button for a chat list. All text is styled through
 * AppTheme.paperTextStyle.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickAction
import app.icons.AppTheme
import app.icons.PaperComponentsKt
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.DiaryEntry

/**
 * data must match the type that kind expects, because each branch casts it with as and a mismatch
 * throws ClassCastException during composition.
 */
class DialogContentLambda2(
    val kind: Int,
    val data: Any,
) {
    @Composable
    fun invoke(scope: Any) {
        when (kind) {
            0 -> {
            // The label reads "snooze N minutes"; snoozeMinutes 10 gives 稍后 10 分钟.
            val minutes = data as CoupleAlarm
            Text(
                "稍后 ${minutes.snoozeMinutes} 分钟",
                style = AppTheme.paperTextStyle(
                    14.sp,
                    Q0.t_2.m,
                    AppTheme.actionColor
                )
            )
        }

            1 -> {
            val vm = data as MutableIntState
            for (m in listOf(5, 10, 20)) {
                // There is one chip per fixed length, so with intValue 10 only the 10-minute chip
                // is selected; remember keyed on m keeps each chip's click object across
                // recompositions.
                PaperComponentsKt.SelectableChip(
                    "$m 分钟",
                    vm.intValue == m,
                    remember(m) { SnoozeChoiceClick(m, vm) })
            }
        }

            2 -> {
            // This lambda is wired to the "don't show again" link below.
            val onDismiss = data as () -> Unit
            Text(
                "如果它陪你记下了一些日子，去商店留个评价吧。每一句我们都会认真读到。",
                style = AppTheme.paperTextStyle(13.sp, colour = AppTheme.secondaryText())
            )
            // The alignment needs ColumnScope, so this kind works only when invoke is called from
            // a Column.
            Text(
                "不再提示",
                modifier = with(scope as ColumnScope) { Modifier.align(d0.b_2.v) }
                    .clickable(onClick = onDismiss)
                    .padding(vertical = 4.dp),
                style = AppTheme.paperTextStyle(11.5.sp, colour = AppTheme.mutedText())
            )
        }

            3 -> {
            val ev = data as Anniversary
            val date = ev.date
            PaperComponentsKt.LabeledValue("标题", ev.title)
            // Month and day come unpadded from monthValue and dayOfMonth, joined by the year,
            // month and day characters.
            PaperComponentsKt.LabeledValue("日期", "${date.year}年${date.monthValue}月${date.dayOfMonth}日")
            // The countdown text is built from daysLeft and highlighted in the accent color.
            PaperComponentsKt.LabeledValue(
                "倒计时",
                ScreenComponents.formatCountdown(ev.daysLeft()),
                AppTheme.accent()
            )
        }

            4 -> {
            val entry = data as DiaryEntry
            val created = entry.createdAt
            // In the header row, the tag chip sits on the left and the weighted spacer pushes the
            // timestamp to the right edge.
            Row(verticalAlignment = d0.b_2.r) {
                // The chip is clipped to a shape and backed by the accent color at 12% opacity.
                Row(
                    modifier = Modifier
                        .clip(F.e_2.a)
                        .background(AppTheme.accent.copy(alpha = 0.12f))
                        .padding(horizontal = 9.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = d0.b_2.r
                ) {
                    Icon(
                        ScreenComponents.tagIcon(entry.tag),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = AppTheme.accent
                    )
                    Text(
                        entry.tag,
                        style = AppTheme.paperTextStyle(
                            11.sp,
                            Q0.t_2.o,
                            AppTheme.accent()
                        )
                    )
                }
                Spacer(Modifier.weight(1f))
                Text(
                    "${created.year}年${created.monthValue}月${created.dayOfMonth}日 ${
                        ScreenComponents.formatTime(
                            created
                        )
                    }",
                    style = AppTheme.paperTextStyle(11.sp, colour = AppTheme.secondaryText())
                )
            }
            // The diary body sits in a paper card with a 21 sp line height.
            Text(
                entry.content,
                modifier = PaperComponentsKt.paperCard(
                    Modifier.fillMaxWidth()
                ).padding(16.dp),
                style = AppTheme.paperTextStyle(15.sp, colour = AppTheme.primaryText()).copy(lineHeight = 21.sp)
            )
            // The right-aligned signature line repeats the month, day and time after the author,
            // without the year.
            Text(
                "—— ${entry.author} · ${created.monthValue}月${created.dayOfMonth}日 ${
                    ScreenComponents.formatTime(
                        created
                    )
                }",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
                style = AppTheme.paperTextStyle(
                    12.sp,
                    colour = AppTheme.mutedText()
                )
            )
        }

            else -> {
            val listState = data as g5.x_2
            // The button appears only while the store reports that earlier messages exist.
            if (AppStore.hasEarlierMessages.value) {
                val loading = AppStore.isLoadingEarlier
                // Taps are disabled while a load is running, so this text cannot start a second
                // load meanwhile; the click object is remembered per listState and rebuilt only
                // when the list state changes.
                Text(
                    (if (loading.value) "正在加载更早的消息…" else "加载更早的消息"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = !loading.value,
                            onClick = remember(listState) { ClickAction(4, listState) }
                        )
                        .padding(vertical = 10.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.paperTextStyle(
                        11.sp,
                        colour = AppTheme.secondaryText()
                    )
                )
            }
        }
        }
    }
}
