/*
 * Draws floating chat bubbles inside a constrained box. Each shown message is paired with the
 * bubble config at its index, and a shared time value drives its rise, sideways sway and size
 * pulse. The bubble text comes from the audio and photo flags, a tag or reply label, or the raw
 * content. The offset and layer blocks are cached through the composer and rebuilt only when their
 * inputs change.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.FloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.PackedStyles as SharedTheme
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.ReplyLookup
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 渲染背景气泡列表的 BoxWithConstraints 内容 lambda。
 */
class BubbleListContent(
    private val items: List<Interaction>,
    private val timeState: FloatState,
    private val bubbleColor: Color,
    private val otherColor: Color,
    ) :
    (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
val bubbleConfigs = WhisperHubComponents.bubbleConfigs
val constraints = p1.constraints
// If the low two bits of p3 are clear, the result records whether p1 changed, as 4 (changed) or 2
// (unchanged).
val dirty = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
// The body is skipped only when these masked bits mark p1 as unchanged and the composer allows
// skipping.
if ((dirty and 0x13) == 18 && p2.skipping) {
    p2.skipToGroupEnd()
    return
}
val width = constraints.maxWidth.toFloat()
val height = constraints.maxHeight.toFloat()
// 每条消息配一个气泡配置，多出的消息不显示
items.take(bubbleConfigs.size).forEachIndexed { i, bubble ->
    val config = bubbleConfigs[i]
    // Messages whose sender equals this literal get the accent text color and bubbleColor; all
    // others get otherColor.
    val isMine = bubble.sender == "我"
    val isFar = config.far
    val speed = if (isFar) 48f else 32f
    // Far bubbles cycle every 48 time units and near ones every 32. For example, time 16 with
    // phase 0.25 on a near bubble gives 16/32 + 0.25 = 0.75. For non-negative inputs the remainder
    // keeps progress in [0, 1).
    val verticalProgress = (timeState.floatValue / speed + config.phase) % 1f
    // 从底部下方升到顶部上方
    val startY = 1.1f * height - 1.24f * height * verticalProgress
    val positionX = config.positionX * width
    // Despite its name, y is the horizontal offset: the base x plus a sine sway of ±6 (far) or ±12
    // (near) pixels, one full cycle per rise.
    val y = sin(2f * verticalProgress * PI.toFloat()) * (if (isFar) 6f else 12f) + positionX
    // The growth is 0 at both ends of the rise and peaks mid-rise at 0.1 (far) or 0.2 (near).
    val scaleY = sin(verticalProgress * PI.toFloat()) * (if (isFar) 0.1f else 0.2f)
    val content = if (bubble.hasAudio) "一段语音" else if (bubble.hasPhoto) {
        if (bubble.content.isBlank()) "一张照片" else bubble.content
    } else TagLookup.lookupTag(content = bubble.content)?.label ?: ReplyLookup.lookup(bubble.content)?.label ?: if (bubble.content.isBlank()) "…" else bubble.content
    val fontSize = 11.5f * config.scale
    val textStyle = SharedTheme.createTextStyle(fontSize = fontSize.sp, color = if (isMine) SharedTheme.accentColor() else k0.w_2.c)
    val offsetChanged = p2.changed(y) or p2.changed(startY)
    var offsetBlock = p2.rememberedValue()
    // The two rememberedValue reads take consecutive slots, so their order must not change between
    // compositions.
    if (offsetChanged || offsetBlock === Composer.Empty) {
        val block: Density.() -> IntOffset = { IntOffset(y.roundToInt(), startY.roundToInt()) }
        offsetBlock = block
        p2.updateRememberedValue(offsetBlock)
    }
    val layerChanged = p2.changed(config) or p2.changed(scaleY)
    var layerBlock = p2.rememberedValue()
    if (layerChanged || layerBlock === Composer.Empty) {
        val block: GraphicsLayerScope.() -> Unit = {
            scaleX = 1f + scaleY
            this.scaleY = 1f + scaleY
            alpha = if (config.far) 0.7f else 1f
        }
        layerBlock = block
        p2.updateRememberedValue(layerBlock)
    }
    @Suppress("UNCHECKED_CAST")
    val modifier = Modifier
        .offset(offsetBlock as Density.() -> IntOffset)
        .graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
        .background(color = if (isMine) bubbleColor else otherColor, shape = RoundedCornerShape(11.dp))
        .padding(horizontal = 12.dp, vertical = 7.dp)
    O.e3_2.b(content, modifier, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, textStyle, p2, 0, 3120, 55292)
}
    }
}
