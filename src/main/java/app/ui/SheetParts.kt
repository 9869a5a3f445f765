/*
 * Provides small stateless Compose pieces for sheets and timelines: a header, a selectable chip,
 * an empty-list tip, a timeline spacer and a members-only preview placeholder. Callers own all
 * selection state and pass it in as flags and callbacks. Colours and text styles all come from
 * AppTheme and textStyle.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PrimaryButton
import app.icons.textStyle
import java.time.LocalDate

/** 弹层顶栏：标题居中，右侧关闭。 */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // An empty 48 dp box balances the close button on the right. Material 3 icon buttons take
        // a 48 dp touch size, so this keeps the title centred on the whole row.
        Box(Modifier.width(48.dp))
        // weight(1f) gives the title all the width left between the two 48 dp ends.
        Text(title, Modifier.weight(1f), textAlign = TextAlign.Center, style = textStyle(17.sp, FontWeight.Bold, AppTheme.textPrimary))
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, "关闭", tint = AppTheme.textSecondary) }
    }
}

/** 卡片样式的选择块：选中时以强调色描边、浅底。 */
@Composable
fun StyleChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The same shape is used for clipping and for the border, so the fill, the outline and the
    // press ripple all follow the rounded corners.
    val shape = RoundedCornerShape(12.dp)
    // The order matters. Clipping comes first so the background and ripple stay inside the
    // corners. Padding comes last so it sits inside the tappable area.
    Box(
        modifier.clip(shape)
            .background(if (selected) AppTheme.accent.copy(alpha = 0.12f) else AppTheme.textSecondary.copy(alpha = 0.06f))
            .border(1.dp, if (selected) AppTheme.accent else AppTheme.textSecondary.copy(alpha = 0.2f), shape)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The selected state uses bold text in the accent colour. Otherwise the text is normal
        // weight in the primary text colour.
        Text(label, style = textStyle(13.sp, if (selected) FontWeight.Bold else FontWeight.Normal,
            if (selected) AppTheme.accent else AppTheme.textPrimary))
    }
}

/** 列表为空时的提示条。 */
@Composable
fun TipBanner(text: String) {
    // The text is full width and centred, with 24 dp vertical padding so it stands apart from the
    // list area.
    Text(
        text,
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        textAlign = TextAlign.Center,
        style = textStyle(13.sp, color = AppTheme.textSecondary),
    )
}

/** 时间轴末尾到 date 的空白：中线按 gap 的高度延伸。 */
@Composable
fun TimelineGap(date: LocalDate, gap: Int) {
    // gap is taken as a dp height. For example, 40 gives a 40 dp tall block.
    Box(Modifier.fillMaxWidth().height(gap.dp), contentAlignment = Alignment.Center) {
        // A 1 dp line fills the block's height, continuing the timeline's centre line.
        Box(Modifier.width(1.dp).fillMaxHeight().background(AppTheme.textSecondary.copy(alpha = 0.25f)))
    }
}

/** 分享卡预览不可用时的占位：一句说明和一个按钮。 */
@Composable
fun PhotoPreviewPlaceholder(onRetry: () -> Unit) {
    // The fixed 360 dp height keeps the placeholder's size steady. Its text and button are centred
    // vertically with 14 dp between them.
    Column(
        Modifier.fillMaxWidth().height(360.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("分享卡是会员功能，开通后即可生成", style = textStyle(13.sp, color = AppTheme.textSecondary))
        // The button calls onRetry.
        PrimaryButton("了解会员", onRetry)
    }
}
