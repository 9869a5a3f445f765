/*
 * Shows a rounded, scrollable panel listing reference sources for health-related content. A
 * heading and an explanatory note come first, then one tappable card per title and link pair. A
 * closing disclaimer and a full-width dismiss button follow. Tapping a card passes its link and
 * the given context to OpenSourceLink. Dismissal is left to the caller through onDismiss.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperButton

@Composable
fun SourceNoticeContent(items: List<Pair<String, String>>, onDismiss: () -> Unit, context: Context) {
    Surface(shape = RoundedCornerShape(18.dp), color = AppTheme.hintColor) {
        // Scrolling comes before padding, so the padding scrolls with the content when the list is
        // long.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("健康信息参考来源", style = AppTheme.createHeadingTextStyle(18.sp, FontWeight.SemiBold, AppTheme.inkColor))
            Text("小朝涉及健康的内容会参考这些公开来源。它们用于核对通用信息，不构成诊断或治疗建议；具体问题请咨询医生。", style = AppTheme.createTextStyleDefaults(12.5.sp, color = AppTheme.textColor))
            // Only the title is shown; the second value of each pair is used solely when the card
            // is tapped. An empty list leaves just the texts and the button.
            items.forEach { (title, url) ->
                Text(
                    title,
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.cardColor).border(0.6.dp, AppTheme.borderColor, RoundedCornerShape(12.dp)).clickable { com.lordalor.app.activity.OpenSourceLink(context, url) }.padding(12.dp),
                    style = AppTheme.createTextStyleDefaults(13.sp, FontWeight.Normal, AppTheme.inkColor),
                )
            }
            Text("以上来源仅用于核对通用健康信息，不替代医生的诊断与治疗。", style = AppTheme.createTextStyleDefaults(11.sp, color = AppTheme.accentTint))
            // The button only calls onDismiss and does not hide the panel itself.
            PaperButton(
                text = "知道了",
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
