package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import com.lordalor.app.data.Interaction
import kotlinx.coroutines.delay
import java.time.format.DateTimeFormatter

/** The whisper hub (entry page of the private chat): floating bubbles, today's count, recent whispers and roasts. */
object WhisperHubComponents {
    /** Where the floating message bubbles sit: x position (0..1), rise phase, text scale, far layer, tilt. */
    @JvmField val bubbleConfigs: List<BubbleConfig> = listOf(
        BubbleConfig(positionX = 0.12f, phase = 0.0f, scale = 1.0f, far = false, angle = -4f),
        BubbleConfig(positionX = 0.58f, phase = 0.18f, scale = 0.85f, far = true, angle = 3f),
        BubbleConfig(positionX = 0.32f, phase = 0.37f, scale = 1.1f, far = false, angle = 2f),
        BubbleConfig(positionX = 0.72f, phase = 0.55f, scale = 0.9f, far = true, angle = -3f),
        BubbleConfig(positionX = 0.08f, phase = 0.71f, scale = 0.8f, far = true, angle = 5f),
        BubbleConfig(positionX = 0.5f, phase = 0.86f, scale = 1.0f, far = false, angle = -2f),
    )

    private fun col(packed: Long) = Color(packed.toULong())
    private fun mod(m: d0.q_2?): Modifier = m?.let { d0.q_2.real(it) } ?: Modifier
    private val time = DateTimeFormatter.ofPattern("MM-dd HH:mm")

    @Suppress("UNCHECKED_CAST")
    private fun R.q_2.emit(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

    @Composable
    private fun Count(label: String, count: Int, color: Color, modifier: Modifier) =
        Row(modifier, verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(label, style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
            Text("$count", style = AppTheme.textStyle(22.sp, color = color))
            Text("条", style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
        }

    /** Today's whisper count; [highlight] shows it in the accent. */
    @JvmStatic fun TodayCount(count: Int, changed: Int, composer: R.q_2, modifier: d0.q_2?, highlight: Boolean) =
        composer.emit { Count("今天", count, if (highlight) AppTheme.accent else AppTheme.textPrimary, mod(modifier)) }

    /** Today's count of the given messages, in [color]. */
    @JvmStatic fun drawTodayCount(changed: Int, color: Long, composer: R.q_2, modifier: d0.q_2?, items: List<*>) = composer.emit {
        val today = java.time.LocalDate.now()
        Count("今日悄悄话", items.count { (it as Interaction).sentAt.toLocalDate() == today }, col(color), mod(modifier))
    }

    /** A name with a caption (the sender and the time), faded in after [delayMillis]. */
    @JvmStatic @Composable
    fun drawNameLabel(name: String, caption: String, delayMillis: Long, modifier: d0.q_2?, maxLines: Int) = FadeIn(true, delayMillis.toInt()) {
        Column(mod(modifier)) {
            Text(name, maxLines = maxLines, style = AppTheme.textStyle(15.sp))
            Text(caption, style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
        }
    }

    /** The latest whispers, newest first, in a card. */
    @JvmStatic fun WhisperList(changed: Int, color: Long, composer: R.q_2, modifier: d0.q_2?, items: List<*>) = composer.emit {
        Column(mod(modifier).fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppTheme.surface).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (items.isEmpty()) Text("还没有悄悄话", style = AppTheme.textStyle(13.sp, color = AppTheme.textTertiary))
            for (item in items) {
                val m = item as Interaction
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(m.sender, style = AppTheme.textStyle(13.sp, color = col(color)))
                    Text(if (m.hasPhoto) "[图片]" else if (m.hasAudio) "[语音]" else m.content, Modifier.weight(1f), maxLines = 1,
                        style = AppTheme.textStyle(13.sp))
                    Text(m.sentAt.format(time), style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary))
                }
            }
        }
    }

    /** The roasts ("吐槽") sent between the two; [showAll] lists all of them, else the latest three. */
    @JvmStatic @Composable
    fun drawRoastList(items: List<*>, showAll: Boolean, mineHighlighted: Boolean) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (item in if (showAll) items else items.take(3)) {
                val m = item as Interaction
                val mine = m.sender == "我"
                Text(m.content, Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(if (mine && mineHighlighted) AppTheme.accentSoft else AppTheme.chipColor).padding(12.dp, 8.dp),
                    style = AppTheme.textStyle(14.sp))
            }
        }
    }

    /** A separator line, in a gradient from [start] to [end] when [gradient] is set. */
    @JvmStatic @Composable
    fun scrollableSlot(gradient: Boolean, start: Long, end: Long) {
        val m = Modifier.fillMaxWidth().height(1.dp)
        Box(if (gradient) m.background(Brush.horizontalGradient(listOf(col(start), col(end)))) else m.background(col(start)))
    }

    /** The button into the private chat, with the unread count. */
    @JvmStatic fun drawEnterChatButton(unread: Int, changed: Int, composer: R.q_2, modifier: d0.q_2?, dark: Boolean) = composer.emit {
        Box(mod(modifier).fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(if (dark) AppTheme.textPrimary else AppTheme.accent)
            .clickable { NavigationState.currentRoute.value = DetailMode.WHISPER }.padding(14.dp), contentAlignment = Alignment.Center) {
            Text(if (unread > 0) "进入密语（$unread 条未读）" else "进入密语", style = AppTheme.textStyle(15.sp, color = AppTheme.onAccent))
        }
    }

    /** Shows [content] fading in [delayMillis] after it first appears (at once when not [enabled]). */
    @JvmStatic @Composable
    fun drawFadeIn(enabled: Boolean, delayMillis: Int = 0, content: Z.a_2) = FadeIn(enabled, delayMillis) { content.invoke(currentComposer, 0) }

    @Composable
    private fun FadeIn(enabled: Boolean, delayMillis: Int, content: @Composable () -> Unit) {
        val shown = remember { mutableStateOf(!enabled) }
        LaunchedEffect(Unit) { if (enabled) { delay(delayMillis.toLong()); shown.value = true } }
        AnimatedVisibility(shown.value, enter = fadeIn(tween(400))) { content() }
    }
}
