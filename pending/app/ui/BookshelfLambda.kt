/*
 * A composable callable that draws one of two contents, chosen by mode, and casts first and second
 * to the types that mode needs. Mode 0 draws a tappable "封存" text button. Its color and whether it
 * can be clicked both follow active and an archived flag, and a tap runs ArchiveClickLambda with
 * the context and that flag. Any other mode builds an ApiHelper from a selected set and an item
 * list, then passes it to Dimen with active and 90.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme as PaperStyle
import app.icons.SkinDimens as PaperDimens

class BookshelfLambda(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val active: Boolean,
) {
    // mode 0: PaperTopBar 的操作按钮; 其他: 列表项内容
    @Composable
    operator fun invoke(receiver: Any) {
        when (mode) {
            0 -> {
                // Mode 0 needs first to be a Context and second a MutableState<Boolean>; other
                // types throw ClassCastException here.
                val context = first as Context
                @Suppress("UNCHECKED_CAST")
                val archived = second as MutableState<Boolean>
                // The text takes the background tint under the same condition that disables clicks
                // below: inactive, or already archived.
                val titleStyle = PaperStyle.createTextStyleDefaults(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    color = if (!active || archived.value) PaperStyle.getBackgroundTint() else PaperStyle.getNavColor(),
                )
                val shape = RoundedCornerShape(PaperDimens.cornerRadius)
                // For example, active = true with archived = true gives a disabled, tinted button;
                // only active = true with archived = false enables it.
                val enabled = active && !archived.value
                // The handler is keyed only on context, so it is rebuilt only when the context
                // changes and keeps the archived state object it was first given.
                val onClick = remember(context) { ArchiveClickLambda(context, archived, 5) }
                Text(
                    text = "封存",
                    modifier = Modifier
                        .clip(shape)
                        .clickable(enabled = enabled, onClick = onClick)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    style = titleStyle,
                )
            }
            else -> {
                // Any mode other than 0 expects a Set in first and a List in second.
                val selected = first as Set<*>
                val items = second as List<*>
                Dimen(active, 90, ApiHelper(selected, 0, items))
            }
        }
    }
}
