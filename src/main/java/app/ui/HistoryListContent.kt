/*
 * Renders one of several composables picked by an integer kind, with an untyped payload and
 * callback cast to whatever that kind expects. The secondary constructor builds kind 1, a history
 * list of PeriodRecord items with a delete callback. Kind 0 forwards to SectionHeader, kind 2 to
 * OptionRow and any other kind to GoalDetailDialog, each receiving showDelete as its boolean
 * argument. For kind 1 the list shows a header with the item count, then each record drawn by
 * CampaignProgressCard, wrapped in a swipe row with a delete action when showDelete is set. A
 * payload or callback of the wrong type throws ClassCastException only when invoked, not at
 * construction.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.PeriodRecord
import com.lordalor.app.data.SavingsGoal
import app.icons.DeleteIcon
import app.icons.PaperDivider as SeparatorLine
import app.icons.SwipeAction
import app.icons.SwipeActionsItem as SwipeableRow
import app.icons.AppTheme.textPrimary as TextPrimary
import app.icons.AppTheme.textSecondary as TextSecondary
import app.icons.AppTheme.headlineStyle as headingStyle
import app.icons.AppTheme.labelStyle

class HistoryListContent(
    private val kind: Int,
    private val payload: Any,
    private val callback: Any,
    private val showDelete: Boolean
) {
    /**
     * The typed entry point here fixes kind to 1, so the casts in invoke match the list and the
     * delete lambda.
     */
    constructor(
        items: List<PeriodRecord>,
        showDelete: Boolean,
        onDelete: (PeriodRecord) -> Unit
    ) : this(1, items, onDelete, showDelete)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 reads the callback slot as a Modifier, not a function.
            0 -> SectionHeader(payload as String, showDelete, callback as Modifier)
            1 -> {
                val items = payload as List<PeriodRecord>
                val onDelete = callback as (PeriodRecord) -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "历史记录",
                            style = headingStyle(16.sp, FontWeight.SemiBold, TextPrimary)
                        )
                        Spacer(Modifier.weight(1f))
                        Text(
                            "共 ${items.size} 条",
                            style = labelStyle(11.sp, color = TextSecondary)
                        )
                    }
                    // An empty list shows only the header, with a count of 0 and no rows.
                    if (items.isNotEmpty()) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // AppStore keeps the records newest first
                            val newestFirst = items
                            // Records are drawn in the order they arrive; nothing here sorts them.
                            newestFirst.forEachIndexed { index, record ->
                                val row = @Composable { CampaignProgressCard(0, record)() }
                                if (showDelete) {
                                    // Keyed on both the callback and the record, so the task is
                                    // rebuilt only when either changes rather than on every
                                    // recomposition.
                                    val deleteRecord = remember(onDelete, record) { DispatchTask2(onDelete, 17, record) }
                                    SwipeableRow(
                                        actions = listOf(
                                            SwipeAction(onClick = deleteRecord, label = "删除", icon = DeleteIcon)
                                        ),
                                        content = { row() }
                                    )
                                } else {
                                    row()
                                }
                                // Separators go only between rows, so three records give two
                                // separators.
                                if (index != newestFirst.lastIndex) {
                                    SeparatorLine()
                                }
                            }
                        }
                    }
                }
            }
            // Kind 2 and the fallback both cast the callback to a no-argument function.
            2 -> OptionRow(payload as String, showDelete, callback as () -> Unit)
            else -> GoalDetailDialog(payload as SavingsGoal, showDelete, callback as () -> Unit)
        }
    }

}
