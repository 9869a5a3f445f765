/*
 * Renders sealed-capsule statistics into a surrounding Column. It starts with an InfoRow for the
 * sealed count. Then, only when a sealed record exists, it shows a progress bar with the record's
 * written and unlock dates. It ends with two equal-width fields for the unlocked and locked
 * counts. All data comes from constructor fields, so the card shows the snapshot it was built
 * with.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.TimeCapsule
import app.icons.AppTheme
import app.icons.DesignTokens
import app.icons.InfoRow
import app.icons.LabeledField
import app.icons.PaperProgress

class SealedCapsuleCard(
    private val sealedCount: Int,
    private val sealedRecord: TimeCapsule?,
    private val unlockedCount: Int,
    private val lockedCount: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        InfoRow(
            icon = DesignTokens.sealedIcon,
            label = "\u5df2\u5c01\u5b58",
            value = sealedCount.toString(),
            hint = "\u5c01\u4fe1",
        ) {
            ScreenContent(8, sealedRecord)
        }
        // Progress and dates appear only for a non-null record; with null, the card goes straight
        // from the InfoRow to the counts row.
        val record = sealedRecord
        if (record != null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                // The fraction from getCapsuleProgress fills a full-width bar 7.dp tall.
                val a = getCapsuleProgress(record)
                PaperProgress(a, Modifier.fillMaxWidth(), AppTheme.navColor, 7.dp, false)
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "\u5199\u4e8e " + record.createdAt.format(yearFormatter),
                        style = AppTheme.textStyle(11.sp, color = AppTheme.captionColor),
                    )
                    // The weighted spacer pushes the unlock date to the right edge and keeps the
                    // creation date at the left.
                    Spacer(Modifier.weight(1f))
                    Text(
                        record.unlockDate.format(yearFormatter) + " \u89e3\u9501",
                        style = AppTheme.textStyle(11.sp, color = AppTheme.captionColor),
                    )
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Both fields use weight(1f) inside the Row, so they split the width left after the
            // 10.dp gap equally.
            LabeledField(
                label = "\u53ef\u4ee5\u6253\u5f00",
                value = unlockedCount.toString(),
                modifier = Modifier.weight(1f),
                unit = "\u5c01",
                icon = DesignTokens.openableIcon,
                accentColor = AppTheme.highlightColor,
            )
            LabeledField(
                label = "\u7b49\u5f85\u89e3\u9501",
                value = lockedCount.toString(),
                modifier = Modifier.weight(1f),
                unit = "\u5c01",
                icon = DesignTokens.lockedIcon,
                accentColor = AppTheme.linkColor,
            )
        }
    }
}
