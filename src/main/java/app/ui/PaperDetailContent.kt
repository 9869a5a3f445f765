/*
 * Renders the body of a savings-goal detail view from values the caller hands in: goal name,
 * target, saved amount, either an achieved badge or the remaining sum, a progress bar, each
 * partner's contribution and a scrollable list of individual deposit records. Nothing is computed
 * here beyond formatting. The only thing flowing back out is a record chosen for deletion, written
 * into the MutableState the caller supplies.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.SkinDimens as AppDimens
import app.icons.AppTheme
import app.icons.DesignTokens
import app.icons.LabeledField
import app.icons.LabeledValue
import app.icons.PaperProgress
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.SavingsGoal
import com.lordalor.app.data.SavingsRecord
import com.lordalor.app.data.yuanText
import java.time.format.DateTimeFormatter

/**
 * All inputs are fixed at construction, and achieved and remaining are used as given rather than
 * rederived from goal. onNoteDelete is owned by the caller; this class only ever writes a record
 * into it and never resets it to null.
 */
class PaperDetailContent(
    private val goal: SavingsGoal,
    private val achieved: Boolean,
    private val remaining: Double,
    private val savedTotal: Double,
    private val partnerSaved: Double,
    private val notes: List<SavingsRecord>,
    private val canDelete: Boolean,
    private val onNoteDelete: MutableState<SavingsRecord?>
) {
    // Content of the paper detail dialog; emitted into the dialog's column.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Money values get a ¥ prefix and are formatted by yuanText. The saved row uses
        // goal.saved, not the savedTotal and partnerSaved split shown further down.
        LabeledValue("目标名称", goal.title)
        LabeledValue("目标金额", "¥" + yuanText(goal.target))
        LabeledValue("已存", "¥" + yuanText(goal.saved), AppTheme.navColor)
        // Exactly one of the two rows appears: the highlighted status when achieved, otherwise the
        // remaining amount passed in.
        if (achieved) {
            LabeledValue("状态", "已达成", AppTheme.highlightColor)
        } else {
            LabeledValue("还差", "¥" + yuanText(remaining))
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Text("进度", style = AppTheme.textStyle(12.sp, color = AppTheme.labelColor))
            // goal.progress is converted to Float for the bar, which is drawn full width in the
            // nav colour.
            PaperProgress(goal.progress.toFloat(), Modifier.fillMaxWidth(1f), AppTheme.navColor, 8.dp, false)
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Text("谁存了多少", style = AppTheme.textStyle(12.sp, color = AppTheme.labelColor))

            // Both fields take weight 1f, so the row splits evenly between the user's total and
            // the partner's total whatever the amounts are.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                LabeledField("我存了", "¥" + yuanText(savedTotal), Modifier.weight(1f), icon = DesignTokens.selfIcon, tint = AppTheme.navColor)
                LabeledField("TA 存了", "¥" + yuanText(partnerSaved), Modifier.weight(1f), icon = DesignTokens.partnerIcon, tint = AppTheme.linkColor)
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("存入记录", style = AppTheme.textStyle(12.sp, color = AppTheme.labelColor))
                Spacer(Modifier.weight(1f))
                // The count covers every record in notes, so an empty list still reads 0 笔 above
                // the placeholder.
                Text("${notes.size} 笔", style = AppTheme.textStyle(10.5.sp, color = AppTheme.hintColor))
            }
            if (notes.isEmpty()) {
                Text("还没有逐笔记录，老数据只体现在总额里", style = AppTheme.textStyle(11.sp, color = AppTheme.hintColor))
            } else {
                // The list grows with its content up to 168dp and then scrolls within itself, so a
                // long history cannot push the dialog's other rows away.
                Column(
                    modifier = Modifier.heightIn(max = 168.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    notes.forEach { note ->
                        Row(
                            modifier = Modifier.fillMaxWidth(1f)
                                .clip(RoundedCornerShape(AppDimens.cornerRadius))
                                .background(AppTheme.cardColor)
                                .padding(horizontal = 10.dp, vertical = 7.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Records for which isOwnRecord returns true are labelled 我, and all
                            // others show AppStore.profile.name.
                            Text(
                                if (isOwnRecord(note)) "我" else AppStore.profile.name,
                                style = AppTheme.textStyle(11.5.sp, FontWeight.Medium, AppTheme.bodyColor)
                            )
                            // Takes the leftover width, which keeps the amount and delete icon at
                            // the right edge. The pattern prints month and day unpadded, and the
                            // time as two-digit 24-hour hours and minutes.
                            Text(
                                note.date.format(DateTimeFormatter.ofPattern("M月d日 HH:mm")),
                                Modifier.weight(1f),
                                style = AppTheme.textStyle(10.sp, color = AppTheme.hintColor)
                            )
                            Text(
                                "¥" + yuanText(note.amount),
                                style = AppTheme.textStyle(12.sp, FontWeight.SemiBold, AppTheme.navColor)
                            )
                            if (canDelete) {
                                // Tapping only writes this record into onNoteDelete, and any
                                // confirmation or removal is left to whatever reads that state.
                                // The text is the icon's content description for accessibility.
                                Icon(
                                    DesignTokens.deleteIcon,
                                    "删除这笔记录",
                                    Modifier.size(16.dp).clickable { onNoteDelete.value = note },
                                    AppTheme.hintColor
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
