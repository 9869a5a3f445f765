/*
 * Shows one campaign task as a paper card: a header with the optional reward tag, the optional
 * description, a progress bar, and a count line. The count line ends either in a done label or in
 * the task's action chip. Progress is read defensively: null counts as 0, and the target is at
 * least 1, so the ratio never divides by zero.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.ActionChip
import app.icons.AppTheme
import app.icons.PaperProgress
import app.icons.PaperTag
import app.icons.SkinDimens
import app.icons.paperCard

/**
 * One task of the campaign page: title and reward, description, progress towards the target, and
 * the task's button until it is done (ActionHandler kind 4: invite shares the card, the others
 * hand their hint and type to onImported).
 */
@Composable
fun TaskRow(task: CampaignTask, progress: Int?, onShareCard: () -> Unit, onImported: (String, String) -> Unit) {
    // A task with no recorded progress shows 0.
    val current = progress ?: 0
    // For example, a target of 0 becomes 1, so the row reads "0 / 1" and is done after one step.
    val target = task.target.coerceAtLeast(1)
    Column(
        modifier = Modifier.fillMaxWidth().paperCard(SkinDimens.cornerRadius).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(task.title, modifier = Modifier.weight(1f), style = AppTheme.headline(15.sp, FontWeight.SemiBold, AppTheme.primaryColor))
            // The tag appears only when the reward text is not blank.
            if (task.reward.isNotBlank()) PaperTag(task.reward)
        }
        // A blank description is left out, not drawn as an empty line.
        if (task.desc.isNotBlank()) Text(task.desc, style = AppTheme.body(11.5.sp, color = AppTheme.mutedColor))
        // The ratio is clamped to 0..1. For example, 3 of 5 fills 0.6, and 7 of 5 fills the whole
        // bar.
        PaperProgress((current.toFloat() / target).coerceIn(0f, 1f), Modifier.fillMaxWidth())
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("$current / $target", modifier = Modifier.weight(1f), style = AppTheme.label(11.sp, FontWeight.Medium, AppTheme.mutedColor))
            // Done means current ≥ target. A count over the target still shows its real number,
            // for example "7 / 5".
            if (current >= target) {
                Text("已完成", style = AppTheme.body(11.sp, FontWeight.Medium, AppTheme.successColor))
            } else {
                // remember is keyed on the task and both callbacks, so the handler is rebuilt only
                // when one of them changes. The value 4 is passed to ActionHandler unchanged.
                ActionChip(label = task.cta, onClick = remember(task, onShareCard, onImported) { ActionHandler(task, onShareCard, onImported, 4) })
            }
        }
    }
}
