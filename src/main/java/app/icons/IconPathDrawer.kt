/*
 * Emits vector path commands for one of a set of small line icons into a Compose PathBuilder,
 * chosen by an integer index fixed at construction. The class is itself a function from
 * PathBuilder to Unit, so an instance can be handed to any API that takes a path-building lambda.
 * Invoking it appends moveTo, lineTo, curveTo and close commands to the builder it receives. Most
 * circles and rounded corners are four cubic Bézier quarter arcs whose control points sit about
 * 0.552 times the radius from each end point. A few icons also pass the same builder to
 * PathHelper.quadTo between ordinary commands.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.PathHelper

/**
 * Holds no state beyond iconIndex, so invoking one instance twice on the same builder appends the
 * same commands twice; the builder, not this class, accumulates the path.
 */
internal class IconPathDrawer(
    private val iconIndex: Int
) : (PathBuilder) -> Unit {
    /**
     * Every branch uses the builder as the receiver of apply, so bare moveTo or curveTo calls go
     * to it; PathHelper.quadTo is not called on that receiver and takes the builder as an explicit
     * argument instead.
     */
    override fun invoke(builder: PathBuilder) {
        // Indices 0 through 28 each have a branch; any other value, negatives included, falls
        // through to the small dot in the else branch rather than failing.
        when (iconIndex) {

            // The crescent's outer arc bows left to x 4 and its inner arc returns bowing only to x
            // 7, so the shape is 3 units thick at its middle and tapers to points at (13.4, 4.2)
            // and (13.4, 18.6).
            0 -> {
                builder.apply {
                    // Crescent moon
                    moveTo(13.4f, 4.2f)
                    curveTo(6.2f, 5.2f, 4f, 8.8f, 4f, 11.4f)
                    curveTo(4f, 14f, 6.2f, 17.6f, 13.4f, 18.6f)
                    curveTo(9f, 17.6f, 7f, 14f, 7f, 11.4f)
                    curveTo(7f, 8.8f, 9f, 5.2f, 13.4f, 4.2f)
                    close()
                    // Sparkle
                    moveTo(18.2f, 3.4f)
                    // Each sparkle curve runs from one tip to the next with both control points
                    // pulled toward the centre, giving concave sides; this one is centred at
                    // (18.2, 5.9) and reaches 2.5 units out each way, e.g. 18.2 - 2.5 = 15.7 on
                    // the left.
                    curveTo(18.5f, 5.1f, 19f, 5.6f, 20.7f, 5.9f)
                    curveTo(19f, 6.2f, 18.5f, 6.7f, 18.2f, 8.4f)
                    curveTo(17.9f, 6.7f, 17.4f, 6.2f, 15.7f, 5.9f)
                    curveTo(17.4f, 5.6f, 17.9f, 5.1f, 18.2f, 3.4f)
                    close()
                    // Small sparkle
                    moveTo(19.2f, 15f)
                    // Same construction at a smaller size: centre (19.2, 16.8) with tips 1.8 units
                    // out, e.g. 16.8 ± 1.8 gives 15 and 18.6 vertically.
                    curveTo(19.4f, 16.2f, 19.8f, 16.6f, 21f, 16.8f)
                    curveTo(19.8f, 17f, 19.4f, 17.4f, 19.2f, 18.6f)
                    curveTo(19f, 17.4f, 18.6f, 17f, 17.4f, 16.8f)
                    curveTo(18.6f, 16.6f, 19f, 16.2f, 19.2f, 15f)
                    close()
                }
            }

            1 -> {
                builder.apply {
                    // Shield outline
                    moveTo(12f, 3f)
                    lineTo(19.6f, 6f)
                    lineTo(19.6f, 12f)
                    curveTo(19.6f, 16.4f, 16.3f, 19.9f, 12f, 21.2f)
                    curveTo(7.7f, 19.9f, 4.4f, 16.4f, 4.4f, 12f)
                    lineTo(4.4f, 6f)
                    lineTo(12f, 3f)
                    close()
                    // Vertical mark
                    moveTo(12f, 12.6f)
                    // Left without close(), so it draws as a 3-unit stroke from y 12.6 to 15.6 on
                    // the shield's centre line x 12.
                    lineTo(12f, 15.6f)
                }
            }

            2 -> {
                builder.apply {
                    // Dot
                    moveTo(12f, 9.35f)
                    // Circle of radius 1.05 centred at (12, 10.4): the control offset 0.58 is 1.05
                    // × 0.552 rounded, so 12 + 0.58 = 12.58 and 10.4 - 0.58 = 9.82.
                    curveTo(12.58f, 9.35f, 13.05f, 9.82f, 13.05f, 10.4f)
                    curveTo(13.05f, 10.98f, 12.58f, 11.45f, 12f, 11.45f)
                    curveTo(11.42f, 11.45f, 10.95f, 10.98f, 10.95f, 10.4f)
                    curveTo(10.95f, 9.82f, 11.42f, 9.35f, 12f, 9.35f)
                    close()
                }
            }

            3 -> {
                builder.apply {
                    // Link bar
                    moveTo(9.8f, 14.2f)
                    // None of these subpaths is closed, so the icon depends on stroking; this bar
                    // crosses the gap between the two hooks' free ends.
                    lineTo(14.2f, 9.8f)
                    // Right chain link
                    moveTo(10.6f, 7.8f)
                    lineTo(12.6f, 5.8f)
                    // The right hook mirrors the left hook point for point through the centre (12,
                    // 12): for example (18.4, 5.8) maps to (24 - 18.4, 24 - 5.8) = (5.6, 18.2).
                    curveTo(14.2f, 4.2f, 16.8f, 4.2f, 18.4f, 5.8f)
                    curveTo(20.0f, 7.4f, 20.0f, 10.0f, 18.4f, 11.6f)
                    lineTo(16.4f, 13.6f)
                    // Left chain link
                    moveTo(13.4f, 16.2f)
                    lineTo(11.4f, 18.2f)
                    curveTo(9.8f, 19.8f, 7.2f, 19.8f, 5.6f, 18.2f)
                    curveTo(4.0f, 16.6f, 4.0f, 14.0f, 5.6f, 12.4f)
                    lineTo(7.6f, 10.4f)
                }
            }

            4 -> {
                builder.apply {
                    // Circle
                    moveTo(10.4f, 6.6f)
                    // Circle of radius 7 centred at (10.4, 13.6); the offset 3.87 is about 7 ×
                    // 0.552.
                    curveTo(14.27f, 6.6f, 17.4f, 9.73f, 17.4f, 13.6f)
                    curveTo(17.4f, 17.47f, 14.27f, 20.6f, 10.4f, 20.6f)
                    curveTo(6.53f, 20.6f, 3.4f, 17.47f, 3.4f, 13.6f)
                    curveTo(3.4f, 9.73f, 6.53f, 6.6f, 10.4f, 6.6f)
                    // No close() precedes this call, so the builder's current point is still the
                    // circle's start at (10.4, 6.6) when PathHelper.quadTo runs; the following
                    // lineTo draws from whatever current point that call leaves.
                    PathHelper.quadTo(builder, 7.3f, 9.5f, 10.4f, 13.6f)
                    lineTo(13.5f, 9.5f)
                    // Cross
                    moveTo(10.4f, 13.6f)
                    // Vertical stroke runs 4.5 units down from the circle's centre (10.4, 13.6);
                    // the bar below crosses it at y 15.2, spanning x 7.8 to 13.0.
                    lineTo(10.4f, 18.1f)
                    moveTo(7.8f, 15.2f)
                    lineTo(13.0f, 15.2f)
                }
            }

            5 -> {
                builder.apply {
                    // Filled dot
                    moveTo(18.4f, 2.1f)
                    // Circle of radius 2.8 centred at (18.4, 4.9) near the top-right corner; it is
                    // closed, so it reads as a solid dot when filled.
                    curveTo(19.95f, 2.1f, 21.2f, 3.35f, 21.2f, 4.9f)
                    curveTo(21.2f, 6.45f, 19.95f, 7.7f, 18.4f, 7.7f)
                    curveTo(16.85f, 7.7f, 15.6f, 6.45f, 15.6f, 4.9f)
                    curveTo(15.6f, 3.35f, 16.85f, 2.1f, 18.4f, 2.1f)
                    close()
                }
            }

            6 -> {
                builder.apply {
                    // Axis lines
                    moveTo(3.9f, 3.9f)
                    // Open L-shaped axes share the corner (3.9, 20.1), with both arms 16.2 long;
                    // nothing in this icon is closed.
                    lineTo(3.9f, 20.1f)
                    lineTo(20.1f, 20.1f)
                    // Data polyline
                    moveTo(7f, 16.2f)
                    lineTo(11f, 11.8f)
                    lineTo(14.2f, 14.4f)
                    lineTo(19f, 8.4f)
                }
            }

            7 -> {
                builder.apply {
                    // Filled dot
                    moveTo(19f, 6.9f)
                    // Dot of radius 1.5 centred at (19, 8.4), which is exactly the last point of
                    // index 6's polyline.
                    curveTo(19.83f, 6.9f, 20.5f, 7.57f, 20.5f, 8.4f)
                    curveTo(20.5f, 9.23f, 19.83f, 9.9f, 19f, 9.9f)
                    curveTo(18.17f, 9.9f, 17.5f, 9.23f, 17.5f, 8.4f)
                    curveTo(17.5f, 7.57f, 18.17f, 6.9f, 19f, 6.9f)
                    close()
                }
            }

            8 -> {
                builder.apply {
                    // Cup body
                    moveTo(4.8f, 9.6f)
                    // Straight sides run from y 9.6 to 14.0, then two curves meet at the bottom
                    // centre (11.0, 20.1), 11.0 being the midpoint of 4.8 and 17.2.
                    lineTo(17.2f, 9.6f)
                    lineTo(17.2f, 14.0f)
                    curveTo(17.2f, 17.4f, 14.5f, 20.1f, 11.0f, 20.1f)
                    curveTo(7.5f, 20.1f, 4.8f, 17.4f, 4.8f, 14.0f)
                    lineTo(4.8f, 9.6f)
                    close()
                    // Rim
                    moveTo(4.8f, 9.6f)
                    // Retraces the body's top edge as a separate open segment.
                    lineTo(17.2f, 9.6f)
                    // Handle
                    moveTo(17.2f, 11.2f)
                    // The handle leaves the right wall at x 17.2, bulges out to x 21.0 and returns
                    // at y 16.0; its widest point at y 13.6 is halfway between 11.2 and 16.0.
                    lineTo(18.6f, 11.2f)
                    curveTo(19.9f, 11.2f, 21.0f, 12.3f, 21.0f, 13.6f)
                    curveTo(21.0f, 14.9f, 19.9f, 16.0f, 18.6f, 16.0f)
                    lineTo(17.2f, 16.0f)
                    // Saucer
                    moveTo(3.8f, 21.4f)
                    lineTo(18.2f, 21.4f)
                    // Steam
                    moveTo(9.6f, 3.4f)
                    // Each steam stroke bows 0.6 to the left over 3 units of height and ends at
                    // the same x it started; the two sit 4 units apart.
                    curveTo(9.0f, 4.4f, 9.0f, 5.4f, 9.6f, 6.4f)
                    moveTo(13.6f, 3.4f)
                    curveTo(13.0f, 4.4f, 13.0f, 5.4f, 13.6f, 6.4f)
                }
            }

            9 -> {
                builder.apply {
                    // Crown
                    moveTo(3.4f, 18.4f)
                    // Five lineTo points, then close() draws the base from (20.6, 18.4) back to
                    // (3.4, 18.4); the middle peak at (12, 5.8) is the highest point.
                    lineTo(2.8f, 8.6f)
                    lineTo(8.0f, 12.4f)
                    lineTo(12.0f, 5.8f)
                    lineTo(16.0f, 12.4f)
                    lineTo(21.2f, 8.6f)
                    lineTo(20.6f, 18.4f)
                    close()
                }
            }

            10 -> {
                builder.apply {
                    // Crescent
                    moveTo(14f, 3.6f)
                    // Larger than index 0's crescent: the outer arc reaches x 2.6 and the inner x
                    // 6, so it is 3.4 thick at y 12, with tips at (14, 3.6) and (14, 20.4).
                    curveTo(5.4f, 4.8f, 2.6f, 9.0f, 2.6f, 12f)
                    curveTo(2.6f, 15f, 5.4f, 19.2f, 14f, 20.4f)
                    curveTo(8.6f, 19.2f, 6f, 15f, 6f, 12f)
                    curveTo(6f, 9f, 8.6f, 4.8f, 14f, 3.6f)
                    close()
                }
            }

            11 -> {
                builder.apply {
                    // Paper plane
                    moveTo(20.8f, 3.2f)
                    // The last lineTo already returns to the start (20.8, 3.2), so close() adds no
                    // visible edge.
                    lineTo(3.2f, 10.4f)
                    lineTo(10.4f, 13.6f)
                    lineTo(13.6f, 20.8f)
                    lineTo(20.8f, 3.2f)
                    close()
                    // Fold line
                    moveTo(10.4f, 13.6f)
                    // The fold is a separate open stroke from the inner vertex (10.4, 13.6) to the
                    // nose, not one of the outline's edges.
                    lineTo(20.8f, 3.2f)
                }
            }

            12 -> {
                builder.apply {
                    // Face circle
                    moveTo(12f, 3f)
                    // Radius-9 circle centred at (12, 12): 12 + 9 × 0.552 ≈ 16.97.
                    curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f)
                    curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f)
                    curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f)
                    curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f)
                    close()
                    // Smile and eyes
                    moveTo(8.8f, 15f)
                    // The smile runs from (8.8, 15) to (15.2, 15), dipping to y 16.6 at the
                    // centre; the eyes are 1.4-unit vertical strokes at x 9.2 and 14.8, each 2.8
                    // from the centre line.
                    curveTo(9.4f, 16f, 10.6f, 16.6f, 12f, 16.6f)
                    curveTo(13.4f, 16.6f, 14.6f, 16f, 15.2f, 15f)
                    moveTo(9.2f, 9f)
                    lineTo(9.2f, 10.4f)
                    moveTo(14.8f, 9f)
                    lineTo(14.8f, 10.4f)
                }
            }

            13 -> {
                builder.apply {
                    // Head
                    moveTo(12f, 4.6f)
                    // Head circle of radius 3.7 centred at (12, 8.3); the offset 2.04 is about 3.7
                    // × 0.552.
                    curveTo(14.04f, 4.6f, 15.7f, 6.26f, 15.7f, 8.3f)
                    curveTo(15.7f, 10.34f, 14.04f, 12f, 12f, 12f)
                    curveTo(9.96f, 12f, 8.3f, 10.34f, 8.3f, 8.3f)
                    curveTo(8.3f, 6.26f, 9.96f, 4.6f, 12f, 4.6f)
                    close()
                    // Shoulders
                    moveTo(4.6f, 20.6f)
                    // Open arc from (4.6, 20.6) over y 14.3 to (19.4, 20.6); without close() no
                    // bottom edge is drawn.
                    curveTo(4.6f, 16.6f, 7.9f, 14.3f, 12f, 14.3f)
                    curveTo(16.1f, 14.3f, 19.4f, 16.6f, 19.4f, 20.6f)
                }
            }

            14 -> {
                builder.apply {
                    // Circle
                    moveTo(12f, 3.2f)
                    // Radius-8.8 circle centred at (12, 12), control offset 4.86.
                    curveTo(16.86f, 3.2f, 20.8f, 7.14f, 20.8f, 12f)
                    curveTo(20.8f, 16.86f, 16.86f, 20.8f, 12f, 20.8f)
                    curveTo(7.14f, 20.8f, 3.2f, 16.86f, 3.2f, 12f)
                    curveTo(3.2f, 7.14f, 7.14f, 3.2f, 12f, 3.2f)
                    close()
                    // Question mark curve
                    moveTo(9.6f, 9.7f)
                    // Open stroke from (9.6, 9.7) that hooks out to x 14.5 and ends at (12.2, 13).
                    curveTo(9.9f, 8.1f, 10.9f, 7.2f, 12.1f, 7.2f)
                    curveTo(13.5f, 7.2f, 14.5f, 8.1f, 14.5f, 9.3f)
                    curveTo(14.5f, 11f, 12.2f, 11.2f, 12.2f, 13f)
                }
            }

            15 -> {
                builder.apply {
                    // Dot of radius 1.2 at (12.2, 15.9), on the same x where index 14's curve
                    // ends; its top at y 14.7 leaves a 1.7 gap below that end at y 13.
                    moveTo(12.2f, 14.7f)
                    curveTo(12.86f, 14.7f, 13.4f, 15.24f, 13.4f, 15.9f)
                    curveTo(13.4f, 16.56f, 12.86f, 17.1f, 12.2f, 17.1f)
                    curveTo(11.54f, 17.1f, 11f, 16.56f, 11f, 15.9f)
                    curveTo(11f, 15.24f, 11.54f, 14.7f, 12.2f, 14.7f)
                    close()
                }
            }

            16 -> {
                builder.apply {
                    // Envelope
                    moveTo(5.6f, 5.4f)
                    lineTo(18.4f, 5.4f)
                    // Rounded rectangle spanning x 3 to 21 and y 5.4 to 18.6 with corner radius
                    // 2.6; the offset 1.44 is about 2.6 × 0.552.
                    curveTo(19.84f, 5.4f, 21f, 6.56f, 21f, 8.0f)
                    lineTo(21f, 16f)
                    curveTo(21f, 17.44f, 19.84f, 18.6f, 18.4f, 18.6f)
                    lineTo(5.6f, 18.6f)
                    curveTo(4.16f, 18.6f, 3f, 17.44f, 3f, 16f)
                    lineTo(3f, 8f)
                    curveTo(3f, 6.56f, 4.16f, 5.4f, 5.6f, 5.4f)
                    // The last corner curve ends at (5.6, 5.4) with no close(), so that is the
                    // current point when PathHelper.quadTo runs; the lineTo to (20.2, 6.9) follows
                    // in the same subpath.
                    PathHelper.quadTo(builder, 3.8f, 6.9f, 12f, 13f)
                    lineTo(20.2f, 6.9f)
                    // Check mark
                    moveTo(9.4f, 16.2f)
                    // Short stroke down-right, then a longer one up-right, both left open.
                    lineTo(11.3f, 18.1f)
                    lineTo(14.7f, 14.5f)
                }
            }

            17 -> {
                builder.apply {
                    // Open envelope
                    moveTo(3.4f, 9.8f)
                    lineTo(12f, 3.6f)
                    lineTo(20.6f, 9.8f)
                    lineTo(20.6f, 18.6f)
                    // Bottom corners have radius 2 (offset 1.1); the peak sits at (12, 3.6) and
                    // close() ends the outline.
                    curveTo(20.6f, 19.7f, 19.7f, 20.6f, 18.6f, 20.6f)
                    lineTo(5.4f, 20.6f)
                    curveTo(4.3f, 20.6f, 3.4f, 19.7f, 3.4f, 18.6f)
                    lineTo(3.4f, 9.8f)
                    close()
                    moveTo(3.8f, 10.2f)
                    // The inner flap is an open V inset 0.4 from each side wall, meeting at (12,
                    // 15.4).
                    lineTo(12f, 15.4f)
                    lineTo(20.2f, 10.2f)
                }
            }

            18 -> {
                builder.apply {
                    // Heart
                    moveTo(12f, 19.8f)
                    // Six curves run from the bottom point (12, 19.8) around the two lobes and
                    // back to it, with the dip at (12, 7.4).
                    curveTo(11.3f, 19.2f, 4.6f, 14.6f, 4.6f, 10f)
                    curveTo(4.6f, 7.6f, 6.4f, 5.8f, 8.7f, 5.8f)
                    curveTo(10.2f, 5.8f, 11.3f, 6.6f, 12f, 7.4f)
                    curveTo(12.7f, 6.6f, 13.8f, 5.8f, 15.3f, 5.8f)
                    curveTo(17.6f, 5.8f, 19.4f, 7.6f, 19.4f, 10f)
                    curveTo(19.4f, 14.6f, 12.7f, 19.2f, 12f, 19.8f)
                    // Check mark
                    PathHelper.quadTo(builder, 9.7f, 11.8f, 11.5f, 13.6f)
                    lineTo(14.7f, 10.4f)
                }
            }

            19 -> {
                builder.apply {
                    // Circle
                    moveTo(12f, 3f)
                    // The same radius-9 circle at (12, 12) as index 12's face, with nothing drawn
                    // inside it.
                    curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f)
                    curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f)
                    curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f)
                    curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f)
                    close()
                }
            }

            20 -> {
                builder.apply {
                    // Big drop body
                    moveTo(12f, 3.2f)
                    // The drop's tip is at (12, 3.2); it is widest at y 13.8, between x 5.6 and
                    // 18.4, and its bottom is at y 20.6.
                    curveTo(14.6f, 6.6f, 18.4f, 9.6f, 18.4f, 13.8f)
                    curveTo(18.4f, 17.6f, 15.5f, 20.6f, 12f, 20.6f)
                    curveTo(8.5f, 20.6f, 5.6f, 17.6f, 5.6f, 13.8f)
                    curveTo(5.6f, 9.6f, 9.4f, 6.6f, 12f, 3.2f)
                    close()
                }
            }

            21 -> {
                builder.apply {
                    // Filled lower half of the drop
                    moveTo(5.6f, 13.8f)
                    // Retraces index 20's two lower curves in reverse order, then a straight edge
                    // across y 13.8 closes them; drawn over index 20, it fills the drop's lower
                    // half.
                    curveTo(5.6f, 17.6f, 8.5f, 20.6f, 12f, 20.6f)
                    curveTo(15.5f, 20.6f, 18.4f, 17.6f, 18.4f, 13.8f)
                    lineTo(5.6f, 13.8f)
                    close()
                }
            }

            22 -> {
                builder.apply {
                    // Chain links
                    moveTo(9.2f, 14.6f)
                    // The same open hook-and-bar construction as index 3, drawn smaller.
                    lineTo(13f, 10.8f)
                    moveTo(10.6f, 8.8f)
                    lineTo(12.2f, 7.2f)
                    curveTo(13.5f, 5.9f, 15.6f, 5.9f, 16.9f, 7.2f)
                    curveTo(18.2f, 8.5f, 18.2f, 10.6f, 16.9f, 11.9f)
                    lineTo(15.3f, 13.5f)
                    moveTo(13f, 15.2f)
                    lineTo(11.4f, 16.8f)
                    curveTo(10.1f, 18.1f, 8f, 18.1f, 6.7f, 16.8f)
                    curveTo(5.4f, 15.5f, 5.4f, 13.4f, 6.7f, 12.1f)
                    lineTo(8.3f, 10.5f)
                    // Plus
                    moveTo(17.6f, 2.2f)
                    // Plus with 4.4-unit arms crossing at (17.6, 4.4).
                    lineTo(17.6f, 6.6f)
                    moveTo(15.4f, 4.4f)
                    lineTo(19.8f, 4.4f)
                }
            }

            23 -> {
                builder.apply {
                    // Heart
                    moveTo(12f, 20.8f)
                    // Wider than index 18's heart (x 3.2 to 20.8 against 4.6 to 19.4), and closed,
                    // so it can be filled.
                    curveTo(11.1f, 20f, 3.2f, 14.6f, 3.2f, 9f)
                    curveTo(3.2f, 6.1f, 5.5f, 3.9f, 8.3f, 3.9f)
                    curveTo(10.2f, 3.9f, 11.4f, 4.9f, 12f, 5.8f)
                    curveTo(12.6f, 4.9f, 13.8f, 3.9f, 15.7f, 3.9f)
                    curveTo(18.5f, 3.9f, 20.8f, 6.1f, 20.8f, 9f)
                    curveTo(20.8f, 14.6f, 12.9f, 20f, 12f, 20.8f)
                    close()
                }
            }

            24 -> {
                builder.apply {
                    // Clock face
                    moveTo(12f, 3f)
                    // The circle is not closed, so the current point stays at (12, 3) when
                    // PathHelper.quadTo runs with (12, 6.8) and (12, 12.4); the lineTo then goes
                    // to (16, 14.6).
                    curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f)
                    curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f)
                    curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f)
                    curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f)
                    // Clock hands
                    PathHelper.quadTo(builder, 12f, 6.8f, 12f, 12.4f)
                    lineTo(16f, 14.6f)
                }
            }

            25 -> {
                builder.apply {
                    // Microphone -- capsule
                    moveTo(12f, 3.4f)
                    // The capsule is 5.6 wide, with ends rounded at radius 2.8 (offset 1.55), and
                    // is closed.
                    curveTo(10.45f, 3.4f, 9.2f, 4.65f, 9.2f, 6.2f)
                    lineTo(9.2f, 11.4f)
                    curveTo(9.2f, 12.95f, 10.45f, 14.2f, 12f, 14.2f)
                    curveTo(13.55f, 14.2f, 14.8f, 12.95f, 14.8f, 11.4f)
                    lineTo(14.8f, 6.2f)
                    curveTo(14.8f, 4.65f, 13.55f, 3.4f, 12f, 3.4f)
                    close()
                    // Arc
                    moveTo(6.8f, 10.6f)
                    // Open U from (6.8, 10.6) down to (12, 16.6) and back up to (17.2, 10.6); the
                    // stand starts at that bottom point.
                    curveTo(6.8f, 14f, 9.1f, 16.6f, 12f, 16.6f)
                    curveTo(14.9f, 16.6f, 17.2f, 14f, 17.2f, 10.6f)
                    // Stand
                    moveTo(12f, 16.6f)
                    lineTo(12f, 20.2f)
                    // Base
                    moveTo(8.8f, 20.2f)
                    lineTo(15.2f, 20.2f)
                }
            }

            26 -> {
                builder.apply {
                    // Sparkles
                    // Large 4-pointed star
                    moveTo(11f, 3.6f)
                    // Large star centred at (11, 8.4), with tips 4.8 units out horizontally and
                    // vertically.
                    curveTo(11.6f, 6.4f, 13f, 7.2f, 15.8f, 8.4f)
                    curveTo(13f, 9.6f, 11.6f, 10.4f, 11f, 13.2f)
                    curveTo(10.4f, 10.4f, 9f, 9.6f, 6.2f, 8.4f)
                    curveTo(9f, 7.2f, 10.4f, 6.4f, 11f, 3.6f)
                    close()
                    // Small 4-pointed star
                    moveTo(17.7f, 13.8f)
                    // Small star centred at (17.7, 16.5), tips 2.7 out; with no close(), its last
                    // curve ends at the top tip (17.7, 13.8), the current point when
                    // PathHelper.quadTo runs.
                    curveTo(18f, 15.7f, 18.5f, 16.2f, 20.4f, 16.5f)
                    curveTo(18.5f, 16.8f, 18f, 17.3f, 17.7f, 19.2f)
                    curveTo(17.4f, 17.3f, 16.9f, 16.8f, 15f, 16.5f)
                    curveTo(16.9f, 16.2f, 17.4f, 15.7f, 17.7f, 13.8f)
                    // Small plus
                    PathHelper.quadTo(builder, 5.6f, 16.4f, 5.6f, 20f)
                    // Bar 3.6 wide at y 18.2, centred on x 5.6.
                    moveTo(3.8f, 18.2f)
                    lineTo(7.4f, 18.2f)
                }
            }

            27 -> {
                builder.apply {
                    // Calendar with plus
                    // Calendar body
                    moveTo(6.4f, 5f)
                    lineTo(17.6f, 5f)
                    // Rounded rectangle with corner radius 3 (offset 1.66), not closed; its last
                    // curve leaves the current point at (6.4, 5) for the header band call, whose
                    // points sit at y 9.9 across the full width 3.4 to 20.6.
                    curveTo(19.26f, 5f, 20.6f, 6.34f, 20.6f, 8f)
                    lineTo(20.6f, 17.6f)
                    curveTo(20.6f, 19.26f, 19.26f, 20.6f, 17.6f, 20.6f)
                    lineTo(6.4f, 20.6f)
                    curveTo(4.74f, 20.6f, 3.4f, 19.26f, 3.4f, 17.6f)
                    lineTo(3.4f, 8f)
                    curveTo(3.4f, 6.34f, 4.74f, 5f, 6.4f, 5f)
                    // Header band
                    PathHelper.quadTo(builder, 3.4f, 9.9f, 20.6f, 9.9f)
                    // Ring clips
                    moveTo(8.2f, 2.9f)
                    // Both clips run from y 2.9 to 6.6, crossing the body's top edge at y 5.
                    lineTo(8.2f, 6.6f)
                    moveTo(15.8f, 2.9f)
                    lineTo(15.8f, 6.6f)
                    // Plus
                    moveTo(12f, 13.4f)
                    // Arms 4.6 long crossing at (12, 15.7).
                    lineTo(12f, 18f)
                    moveTo(9.7f, 15.7f)
                    lineTo(14.3f, 15.7f)
                }
            }

            28 -> {
                builder.apply {
                    // Padlock
                    // Shackle
                    moveTo(7.8f, 10.4f)
                    lineTo(7.8f, 7.8f)
                    // The shackle is an open arc of radius 4.2 centred on x 12, topping out at y
                    // 3.6; its feet at y 10.4 land on the body's top edge.
                    curveTo(7.8f, 5.5f, 9.7f, 3.6f, 12f, 3.6f)
                    curveTo(14.3f, 3.6f, 16.2f, 5.5f, 16.2f, 7.8f)
                    lineTo(16.2f, 10.4f)
                    // Body
                    moveTo(7.6f, 10.4f)
                    lineTo(16.4f, 10.4f)
                    // The body spans x 4.8 to 19.2 and y 10.4 to 20.6, with corner radius 2.8
                    // (offset 1.55).
                    curveTo(17.95f, 10.4f, 19.2f, 11.65f, 19.2f, 13.2f)
                    lineTo(19.2f, 17.8f)
                    curveTo(19.2f, 19.35f, 17.95f, 20.6f, 16.4f, 20.6f)
                    lineTo(7.6f, 20.6f)
                    curveTo(6.05f, 20.6f, 4.8f, 19.35f, 4.8f, 17.8f)
                    lineTo(4.8f, 13.2f)
                    curveTo(4.8f, 11.65f, 6.05f, 10.4f, 7.6f, 10.4f)
                    close()
                }
            }

            else -> {
                builder.apply {
                    // Compact dot
                    moveTo(12f, 14.35f)
                    // The same radius-1.05 dot as index 2, moved down 5 units to centre (12,
                    // 15.4).
                    curveTo(12.58f, 14.35f, 13.05f, 14.82f, 13.05f, 15.4f)
                    curveTo(13.05f, 15.98f, 12.58f, 16.45f, 12f, 16.45f)
                    curveTo(11.42f, 16.45f, 10.95f, 15.98f, 10.95f, 15.4f)
                    curveTo(10.95f, 14.82f, 11.42f, 14.35f, 12f, 14.35f)
                    close()
                }
            }
        }
    }
}
