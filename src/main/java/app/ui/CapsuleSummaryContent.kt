/*
 * Draws the time-capsule summary card: a badge, the total count, when the next capsule unlocks,
 * and how many are openable or still sealed. The two extension properties let the screens read
 * TimeCapsule's unlock check and its author as properties. The counts and the next capsule all
 * come from the caller. Only the days left are computed here, from today's date.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import com.lordalor.app.data.TimeCapsule
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** TimeCapsuleScreens reads these as properties: the unlock check and the stored author marker ("我", "TA", "已注销"). */
val TimeCapsule.isUnlocked: Boolean get() = isUnlocked()
val TimeCapsule.senderName: String get() = author

/** Body of the summary card on the accent colour: the count, the next capsule to open, opened and sealed counts. */
@Composable
fun CapsuleSummaryContent(total: Int, nextCapsule: TimeCapsule?, openedCount: Int, sealedCount: Int) {
    val muted = AppTheme.onToken.copy(alpha = 0.8f)
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            CapsuleBadge(AppTheme.onToken, 40.dp)
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text("共 $total 封时光信笺", style = AppTheme.labelStyle(16.sp, FontWeight.SemiBold, AppTheme.onToken))
                // A null nextCapsule means there is nothing left to wait for, and the line then
                // reads 每一封都可以打开了.
                val next = nextCapsule?.let {
                    // Days left are clamped at zero. A capsule unlocking seven days from today
                    // gives 7, and one whose unlock date has already passed shows 还有 0 天 rather
                    // than a negative count.
                    val days = maxOf(0L, ChronoUnit.DAYS.between(LocalDate.now(), it.unlockDate))
                    "下一封 ${it.unlockDate.format(yearFormatter)} 解锁 · 还有 $days 天"
                } ?: "每一封都可以打开了"
                Text(next, style = AppTheme.bodyStyle(12.sp, color = muted))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("可以打开 $openedCount 封", style = AppTheme.bodyStyle(12.sp, FontWeight.Medium, AppTheme.onToken))
            Text("还在飞 $sealedCount 封", style = AppTheme.bodyStyle(12.sp, FontWeight.Medium, AppTheme.onToken))
        }
    }
}
