/*
 * Supplies small drawing callbacks for Compose modifiers. Three of them set graphics-layer
 * properties from one fixed float: two scale and fade with an animation progress, and one only
 * sets alpha. The other four draw with a corner radius given in dp. Three paint a filled rounded
 * rectangle the size of the component, pushed down by a few dp to act as a shadow. One draws the
 * content first and then an inset outline.
 */
package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.icons.AppTheme

/**
 * Grows as it fades: at progress 0.5, scale is 0.6 + 0.8 = 1.4 and alpha 0.3; at 1, scale reaches
 * 2.2 and alpha 0.
 */
private class DotAnimationDrawer(private val progress: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        val value = progress
        scaleX = 0.6f + value * 1.6f
        scaleY = 0.6f + value * 1.6f
        alpha = 0.6f * (1f - value)
    }
}

/**
 * Starts at full size and reaches 2.2x at progress 1. At 0.5 it scales to 1.6 with alpha 0.275.
 */
private class RippleRingDrawer(private val progress: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        val scale = 1f + progress * 1.2f
        scaleX = scale
        scaleY = scale
        alpha = 0.55f * (1f - progress)
    }
}

private class FadeLayer(private val layerAlpha: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        alpha = layerAlpha
    }
}

/**
 * The rectangle matches the component's size, so the 4dp downward offset alone makes it show below
 * the bounds.
 */
internal class SoftShadowDrawer(private val cornerRadius: Float) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val radius = cornerRadius.dp.toPx()
        drawRoundRect(
            color = Color(0x24000000),
            topLeft = Offset(0f, 4.dp.toPx()),
            size = Size(size.width, size.height),
            cornerRadius = CornerRadius(radius, radius),
        )
    }
}

// Draws the content, then a thin outline inset by 7dp.
internal class InnerOutlineDrawer(private val cornerRadius: Float) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        // The content is drawn before the outline, so the outline sits on top.
        drawContent()
        val inset = 7.dp.toPx()
        val outlineColor = AppTheme.inkColor.copy(alpha = 0.18f)
        // The radius is 4dp smaller than the component's, so the inset outline's corners follow
        // the outer shape; for a radius of 18 it is 14dp.
        val radius = (cornerRadius - 4).dp.toPx()
        drawRoundRect(
            color = outlineColor,
            topLeft = Offset(inset, inset),
            size = Size(size.width - inset * 2, size.height - inset * 2),
            cornerRadius = CornerRadius(radius, radius),
            style = Stroke(width = 1.dp.toPx()),
        )
    }
}

internal class CardShadowDrawer(private val cornerRadius: Float) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val radius = cornerRadius.dp.toPx()
        drawRoundRect(
            color = Color(0x385A3A2A),
            topLeft = Offset(0f, 2.dp.toPx()),
            size = Size(size.width, size.height),
            cornerRadius = CornerRadius(radius, radius),
        )
    }
}

internal class CompactShadowDrawer(private val cornerRadius: Float) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // Corners are scaled to 34% of the given radius; 18 gives about 6.1dp.
        val radius = cornerRadius.dp.toPx() * 0.34f
        drawRoundRect(
            color = Color(0x385A3A2A),
            topLeft = Offset(0f, 3.dp.toPx()),
            size = Size(size.width, size.height),
            cornerRadius = CornerRadius(radius, radius),
        )
    }
}
