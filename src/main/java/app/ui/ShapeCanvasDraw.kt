/*
 * Draws one wide, translucent wave stroke across the canvas in the given color.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ShapeCanvasDraw(
    val color: Long,
) : Function1<DrawScope, Unit> {
    override fun invoke(timeBuckets: DrawScope) {
        // The curve starts at 65% of the height on the left, passes through 55% at mid-width and
        // ends at 35% on the right. On a 200×100 canvas that is (0,65), then (100,55), then
        // (200,35).
        val startFinish = Path().apply {
            moveTo(0f, timeBuckets.size.height * 0.65f)
            quadraticBezierTo(
                timeBuckets.size.width * 0.25f, 0f,
                timeBuckets.size.width * 0.5f, timeBuckets.size.height * 0.55f,
            )
            quadraticBezierTo(
                timeBuckets.size.width * 0.75f, timeBuckets.size.height,
                timeBuckets.size.width, timeBuckets.size.height * 0.35f,
            )
        }
        // The stroke is 90% of the height wide, so the band fills most of the canvas. Its alpha of
        // 0.45 replaces the color's own alpha.
        timeBuckets.drawPath(
            path = startFinish,
            color = Color(color).copy(alpha = 0.45f),
            style = Stroke(width = timeBuckets.size.height * 0.9f),
        )
    }
}
