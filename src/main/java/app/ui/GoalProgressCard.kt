/*
 * Draws a savings-goal summary card entirely from its parameters, with no state of its own. The
 * hero area shows the combined saved amount with a hint for the goal amount. Below it are a
 * progress bar and caption, then two equal-width stat cells for the goal count and the reached
 * count.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme.fontFamily as DisplayFont
import app.icons.HeroAmount
import app.icons.AppTheme.ink as InkColor
import app.icons.AppTheme.mutedColor as MutedColor
import app.icons.AppTheme.fontFamily as NumberFont
import app.icons.PaperHeroCard
import app.icons.PaperProgressBar
import app.icons.StatCell
import app.icons.AppTheme.textStyle as paperTextStyle
import com.lordalor.app.data.yuanText

@Composable
fun GoalProgressCard(
    saved: Double,
    goalAmount: Double,
    progress: Double,
    label: String,
    goals: List<*>,
    reached: Int,
) {
    PaperHeroCard {
        // The yuan sign is prefixed here, so yuanText is expected to return the bare number.
        HeroAmount(DisplayFont, "共同已存", "¥" + yuanText(saved)) {
            GoalAmountHint(goalAmount)
        }
        Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
            // Progress arrives as a Double and is only narrowed to Float; no range clamping
            // happens in this card.
            PaperProgressBar(progress.toFloat(), Modifier.fillMaxWidth(), InkColor, 8, false)
            Text(label, style = paperTextStyle(12.sp, FontWeight.Normal, MutedColor))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Only the size of goals is read, so the element type does not matter. DisplayFont and
            // NumberFont both alias AppTheme.fontFamily, so both cells render in the same font.
            StatCell("目标数", goals.size.toString(), Modifier.weight(1f), "个", DisplayFont, InkColor)
            StatCell("已达成", reached.toString(), Modifier.weight(1f), "个", NumberFont, InkColor)
        }
    }
}
