/*
 * Renders one of three text blocks chosen by screenIndex: a small consent line for login, a larger
 * read-and-agree consent line, or an about-and-contact section. Each tappable piece of text gets a
 * click handler built by IntentActionTask from the context and a fixed code. The handler is
 * remembered per context, so recomposition reuses it. The private composables emit bare children
 * with no container of their own, so the calling layout decides how they are arranged.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.PaperDivider
import app.icons.SkinDimens

/**
 * Stores the context and index so the content can be created once and invoked later as a
 * composable.
 */
class PolicyContent(
    private val context: Context,
    private val screenIndex: Int
) {

    @Composable
    operator fun invoke() {
        // Indexes 0 and 1 select the two consent lines. Every other value, including negative
        // ones, falls through to the about section.
        when (screenIndex) {
            0 -> PolicyContentFlowRow0(context = context)
            1 -> PolicyContentFlowRow1(context = context)
            else -> PolicyContentFooter(context = context)
        }
    }

}

@Composable
private fun PolicyContentFlowRow0(context: Context) {
    Text(
        text = "登录即代表同意 ",
        style = AppTheme.textStyle(11.sp, color = AppTheme.colors())
    )
    // remember keyed on context keeps the same handler across recompositions and rebuilds it only
    // when a different context is passed in.
    Text(
        modifier = androidx.compose.ui.Modifier.clickable(onClick = remember(context) { IntentActionTask(context, 9) as () -> Unit }),
        text = "《用户协议》",
        style = AppTheme.textStyle(11.sp, FontWeight.SemiBold, AppTheme.linkColor())
    )
    Text(
        text = "与",
        style = AppTheme.textStyle(11.sp, color = AppTheme.colors())
    )
    Text(
        modifier = androidx.compose.ui.Modifier.clickable(onClick = remember(context) { IntentActionTask(context, 10) as () -> Unit }),
        text = "《隐私政策》",
        style = AppTheme.textStyle(11.sp, FontWeight.SemiBold, AppTheme.linkColor())
    )
}

@Composable
private fun PolicyContentFlowRow1(context: Context) {
    // Same four-part structure as the login line, but at 13 sp with surface colors and different
    // IntentActionTask codes.
    Text(
        text = "请阅读并同意 ",
        style = AppTheme.textStyle(13.sp, color = AppTheme.darkSurface)
    )
    Text(
        modifier = androidx.compose.ui.Modifier.clickable(onClick = remember(context) { IntentActionTask(context, 17) as () -> Unit }),
        text = "《用户协议》",
        style = AppTheme.textStyle(13.sp, FontWeight.SemiBold, AppTheme.lightSurface)
    )
    Text(
        text = "与",
        style = AppTheme.textStyle(13.sp, color = AppTheme.darkSurface)
    )
    Text(
        modifier = androidx.compose.ui.Modifier.clickable(onClick = remember(context) { IntentActionTask(context, 18) as () -> Unit }),
        text = "《隐私政策》",
        style = AppTheme.textStyle(13.sp, FontWeight.SemiBold, AppTheme.lightSurface)
    )
}

@Composable
private fun PolicyContentFooter(context: Context) {
    Text(
        text = "关于我们",
        style = AppTheme.titleTextStyle(17.sp, FontWeight.Bold, AppTheme.getHighlightColor())
    )
    // The 12 dp top padding separates the description from the title above it.
    Text(
        text = "一款干净、无广告的情侣私密空间。不做焦虑变现，只记录爱情。",
        modifier = androidx.compose.ui.Modifier.padding(top = 12.dp),
        style = AppTheme.textStyle(15.sp, color = AppTheme.getCardColor())
    )
    // The divider splits the about text from the contact part; its 14 dp top padding matches the
    // contact heading below.
    PaperDivider(modifier = androidx.compose.ui.Modifier.padding(top = 14.dp))
    Text(
        text = "联系我们",
        modifier = androidx.compose.ui.Modifier.padding(top = 14.dp),
        style = AppTheme.textStyle(14.sp, FontWeight.SemiBold, AppTheme.getHighlightColor())
    )
    Text(
        text = "遇到问题、想导出数据，或对隐私政策有疑问，都可以发邮件给我们，我们会在 15 个工作日内回复。",
        modifier = androidx.compose.ui.Modifier.padding(top = 6.dp),
        style = AppTheme.textStyle(12.sp, color = AppTheme.colors())
    )
    // Clickable contact row: icon followed by the mail address
    Row(
        modifier = androidx.compose.ui.Modifier
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(SkinDimens.cornerRadius))
            .clickable(onClick = remember(context) { IntentActionTask(context, 19) as () -> Unit })
            .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription the icon is treated as decorative, so accessibility
        // services announce only the text beside it.
        Icon(
            imageVector = AppIcons.clipboard,
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(15.dp),
            tint = AppTheme.linkColor()
        )
        Text(
            text = "support@mail.example",
            style = AppTheme.textStyle(14.sp, FontWeight.SemiBold, AppTheme.linkColor())
        )
    }
}
