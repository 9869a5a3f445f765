/*
 * Draws the invite section inside a column: a centered hint, then either the invite actions or a
 * waiting row, and then a manual-code box. When link is non-null, it shows a send button wired to
 * onSendClick and a QR code for the link with a scan hint. When link is null, it shows a spinner
 * with text chosen by generating. The code box is drawn in every case, shows linkText on one line,
 * and calls onCopyClick when tapped.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.DesignTokens
import app.icons.Dimens

/**
 * Holds only plain values and callbacks, and invoke reads them on each composition, so new data
 * reaches the UI only through a new instance.
 */
class InviteLinkContent(
    private val link: String?,
    private val onSendClick: () -> Unit,
    private val generating: Boolean,
    private val onCopyClick: () -> Unit,
    private val linkText: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            "TA 装了「甜心日记」后，用下面任一方式接受邀请",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.createTextStyleDefaults(12.sp, null, AppTheme.getHintTextColor())
        )
        // Copied to a local so that the null check below covers the value passed to InviteQrCode.
        val inviteLink = link
        // A non-null link means it is ready. A null link means it is either still being generated
        // or has failed, and generating tells these apart.
        if (inviteLink != null) {
            val accentColor = AppTheme.getSecondaryTextColor()
            val surfaceColor = AppTheme.lightSurface
            val sendIcon = DesignTokens.getSendIcon()
            val buttonModifier = Modifier.fillMaxWidth()
            ActionButton(
                "发送邀请链接给 TA",
                accentColor,
                surfaceColor,
                onSendClick,
                buttonModifier,
                icon = sendIcon,
            )
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only inviteLink carries data here; the other three arguments are passed as 0F, 0
                // and null.
                InviteQrCode(0F,0,null,inviteLink)
                Text(
                    "或让 TA 用相机扫这里（面对面最快）",
                    style = AppTheme.createTextStyleDefaults(12.sp, Q0.t_2.m, AppTheme.getHintTextColor())
                )
            }
        } else {
            // The generating and failed cases share this row with the same spinner. Only the text
            // changes: generating = true shows the in-progress text, and false shows the try-later
            // text.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    Modifier.size(18.dp),
                    color = AppTheme.getSecondaryTextColor(),
                    strokeWidth = 2.dp
                )
                Spacer(Modifier.width(8.dp))
                val statusText = if (generating) {
                  "正在生成邀请链接…"
                } else {
                  "邀请链接没生成出来，稍后再试"
                }
                Text(
                    statusText,
                    style = AppTheme.createTextStyleDefaults(13.sp, null, AppTheme.getHintTextColor())
                )
            }
        }
        // This block sits outside the if, so the manual code and the copy box render whether or
        // not a link exists.
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "TA 那边收不到链接？让 TA 手动输入这串码",
                style = AppTheme.createTextStyleDefaults(12.sp, null, AppTheme.getHintTextColor())
            )
            // The click lambda is remembered with onCopyClick as its key, so the same lambda is
            // reused across recompositions until the callback changes.
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .background(AppTheme.getSecondaryTextColor().copy(alpha = 0.1f))
                    .clickable(onClick = remember(onCopyClick) { { onCopyClick() } })
                    .padding(vertical = 11.dp),
                contentAlignment = Alignment.Center
            ) {
                val linkStyle = AppTheme.createTextStyle(
                    17.sp,
                    Q0.t_2.o,
                    AppTheme.getSecondaryTextColor(),
                    1.2.em
                )
                // maxLines = 1 keeps the code on a single line, so longer text is cut rather than
                // wrapped.
                Text(linkText, maxLines = 1, style = linkStyle)
            }
            // This hint is smaller than the code above it (11sp against 17sp) and uses a separate
            // color, which sets it apart as a label.
            val hintStyle = AppTheme.createTextStyleDefaults(
                11.sp,
                null,
                AppTheme.getSecondaryColor()
            )
            Text("点一下复制", style = hintStyle)
        }
        return
    }

}
