/*
 * Draws a progress card for a shared list. A hero header shows the done count and the total, a
 * non-animated bar 8 high is filled to rate, and two tiles show the done and remaining counts. The
 * class only stores the three values and forwards them to the private body composable.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.InfoRow
import app.icons.PaperHeroHeader
import app.icons.PaperProgressBar

class ProgressCardContent(rate: Float, done: Int, count: Int) {

    private val rate: Float = rate

    private val done: Int = done

    private val count: Int = count

    @Composable
    operator fun invoke() {
        ProgressCardBody(rate = rate, done = done, count = count)
    }

}

@Composable
private fun ProgressCardBody(rate: Float, done: Int, count: Int) {
    PaperHeroHeader(
        icon = AppIcons.pageAccent,
        label = "一起完成的浪漫清单",
        value = done.toString(),
        suffix = "件已完成",
        trailing = { ListTotalLabel(total = count) }
    )
    // rate is passed as given; nothing here checks that it matches done divided by count.
    PaperProgressBar(
        progress = rate,
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        track = AppTheme.linkColor(),
        height = 8,
        animated = false
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.q
    ) {
        // weight(1f) on both tiles gives each half of the row width left after the 10 dp gap.
        InfoRow(
            label = "已完成",
            value = done.toString(),
            modifier = androidx.compose.ui.Modifier.weight(1.0f),
            suffix = "件",
            icon = AppIcons.doneIcon,
            color = AppTheme.accentColor()
        )
        // Remaining is count minus done: count 10 and done 4 show 6.
        InfoRow(
            label = "待完成",
            value = (count - done).toString(),
            modifier = androidx.compose.ui.Modifier.weight(1.0f),
            suffix = "件",
            icon = AppIcons.pageAccent,
            color = AppTheme.linkColor()
        )
    }
}
