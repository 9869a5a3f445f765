package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.PathHelper

/**
 * Draws the path of the icon selected by [iconIndex] into the given [PathBuilder].
 * Used as the body of a fill or stroke path.
 */
class IconPathFactory(
    @JvmField val iconIndex: Int
) : (PathBuilder) -> Unit {
    /**
     * Implementing the function type lets an instance stand wherever a (PathBuilder) -> Unit
     * lambda is expected. Each call only appends commands to p and never clears it, so invoking
     * twice on one builder draws the shape twice.
     */
    override fun invoke(p: PathBuilder) {
        // iconIndex is fixed at construction, so an instance always draws one shape. Only 0
        // through 28 have branches; any other value, negative or larger, falls to the else branch.
        when (iconIndex) {
            0 -> { // Palette
                // Four closed dots of radius 0.95; each control point sits 0.52 from its on-curve
                // point, about 0.55 of the radius. No outline surrounds them.
                p.moveTo(7.6f, 10.05f); p.curveTo(8.12f, 10.05f, 8.55f, 10.48f, 8.55f, 11f); p.curveTo(8.55f, 11.52f, 8.12f, 11.95f, 7.6f, 11.95f); p.curveTo(7.08f, 11.95f, 6.65f, 11.52f, 6.65f, 11f); p.curveTo(6.65f, 10.48f, 7.08f, 10.05f, 7.6f, 10.05f); p.close()
                p.moveTo(9.6f, 6.65f); p.curveTo(10.12f, 6.65f, 10.55f, 7.08f, 10.55f, 7.6f); p.curveTo(10.55f, 8.12f, 10.12f, 8.55f, 9.6f, 8.55f); p.curveTo(9.08f, 8.55f, 8.65f, 8.12f, 8.65f, 7.6f); p.curveTo(8.65f, 7.08f, 9.08f, 6.65f, 9.6f, 6.65f); p.close()
                p.moveTo(13.6f, 6.05f); p.curveTo(14.12f, 6.05f, 14.55f, 6.48f, 14.55f, 7f); p.curveTo(14.55f, 7.52f, 14.12f, 7.95f, 13.6f, 7.95f); p.curveTo(13.08f, 7.95f, 12.65f, 7.52f, 12.65f, 7f); p.curveTo(12.65f, 6.48f, 13.08f, 6.05f, 13.6f, 6.05f); p.close()
                p.moveTo(17.2f, 8.85f); p.curveTo(17.72f, 8.85f, 18.15f, 9.28f, 18.15f, 9.8f); p.curveTo(18.15f, 10.32f, 17.72f, 10.75f, 17.2f, 10.75f); p.curveTo(16.68f, 10.75f, 16.25f, 10.32f, 16.25f, 9.8f); p.curveTo(16.25f, 9.28f, 16.68f, 8.85f, 17.2f, 8.85f); p.close()
            }
            1 -> { // Circle
                // Closed ring of radius 9 around (12, 12) made of four cubic quarter-arcs; the
                // offset 4.97 is 9 × 0.552, the usual constant for a cubic quarter circle. Indices
                // 3, 8, 17, 23 and 28 reuse this ring.
                p.moveTo(12f, 3f); p.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f); p.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f); p.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f); p.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f); p.close()
            }
            2 -> { // HalfCircle
                // Only the left half curves, from (12, 3) through (3, 12) to (12, 21); close()
                // adds the straight edge up x = 12. Offset 5 against radius 9 is about 0.56.
                p.moveTo(12f, 3f); p.curveTo(7f, 3f, 3f, 7f, 3f, 12f); p.curveTo(3f, 17f, 7f, 21f, 12f, 21f); p.close()
            }
            3 -> { // CheckCircle
                // The ring has no close() here, and the lineTo continues from wherever
                // PathHelper.line leaves the pen, ending the check at (16.3, 9.1).
                p.moveTo(12f, 3f); p.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f); p.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f); p.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f); p.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f); PathHelper.line(p, 7.8f, 12.4f, 10.8f, 15.3f); p.lineTo(16.3f, 9.1f)
            }
            4 -> { // Drop
                // The tip is at (12, 3.2) and the sides mirror about x = 12, since 5.6 and 18.4
                // are each 6.4 away, widest at y = 13.8.
                p.moveTo(12f, 3.2f); p.curveTo(14.6f, 6.6f, 18.4f, 9.6f, 18.4f, 13.8f); p.curveTo(18.4f, 17.6f, 15.5f, 20.6f, 12f, 20.6f); p.curveTo(8.5f, 20.6f, 5.6f, 17.6f, 5.6f, 13.8f); p.curveTo(5.6f, 9.6f, 9.4f, 6.6f, 12f, 3.2f); p.close()
            }
            5 -> { // Banknote
                // Rounded rectangle 18.4 by 11.6 with corner radius 2.4 (5.2 − 2.8); the control
                // offset 1.33 is about 0.55 × 2.4.
                p.moveTo(5.2f, 6.2f); p.lineTo(18.8f, 6.2f); p.curveTo(20.13f, 6.2f, 21.2f, 7.27f, 21.2f, 8.6f); p.lineTo(21.2f, 15.4f); p.curveTo(21.2f, 16.73f, 20.13f, 17.8f, 18.8f, 17.8f); p.lineTo(5.2f, 17.8f); p.curveTo(3.87f, 17.8f, 2.8f, 16.73f, 2.8f, 15.4f); p.lineTo(2.8f, 8.6f); p.curveTo(2.8f, 7.27f, 3.87f, 6.2f, 5.2f, 6.2f); p.close()
                // Coin of radius 2.9 at (12, 12), then two dashes mirrored about x = 12: 6.2..7.4
                // and 16.6..17.8 both lie 4.6 to 5.8 from the center.
                p.moveTo(12f, 9.1f); p.curveTo(13.6f, 9.1f, 14.9f, 10.4f, 14.9f, 12f); p.curveTo(14.9f, 13.6f, 13.6f, 14.9f, 12f, 14.9f); p.curveTo(10.4f, 14.9f, 9.1f, 13.6f, 9.1f, 12f); p.curveTo(9.1f, 10.4f, 10.4f, 9.1f, 12f, 9.1f); PathHelper.line(p, 6.2f, 12f, 7.4f, 12f); p.moveTo(16.6f, 12f); p.lineTo(17.8f, 12f)
            }
            6 -> { // ChatBubble
                // Body with corner radius 3.2 (6.6 − 3.4); the tail drops from (7.4, 16.6) to
                // (7.4, 20.4), then runs diagonally back to (10.8, 16.6).
                p.moveTo(6.6f, 4.2f); p.lineTo(17.4f, 4.2f); p.curveTo(19.17f, 4.2f, 20.6f, 5.63f, 20.6f, 7.4f); p.lineTo(20.6f, 13.6f); p.curveTo(20.6f, 15.37f, 19.17f, 16.8f, 17.4f, 16.8f); p.lineTo(6.6f, 16.8f); p.curveTo(4.83f, 16.8f, 3.4f, 15.37f, 3.4f, 13.6f); p.lineTo(3.4f, 7.4f); p.curveTo(3.4f, 5.63f, 4.83f, 4.2f, 6.6f, 4.2f); PathHelper.line(p, 7.4f, 16.6f, 7.4f, 20.4f); p.lineTo(10.8f, 16.6f)
            }
            7 -> { // ThreeDots
                // Three closed dots of radius 1.05 on y = 10.5, centers 3.1 apart at 8.9, 12 and
                // 15.1.
                p.moveTo(8.9f, 9.45f); p.curveTo(9.48f, 9.45f, 9.95f, 9.92f, 9.95f, 10.5f); p.curveTo(9.95f, 11.08f, 9.48f, 11.55f, 8.9f, 11.55f); p.curveTo(8.32f, 11.55f, 7.85f, 11.08f, 7.85f, 10.5f); p.curveTo(7.85f, 9.92f, 8.32f, 9.45f, 8.9f, 9.45f); p.close(); p.moveTo(12f, 9.45f); p.curveTo(12.58f, 9.45f, 13.05f, 9.92f, 13.05f, 10.5f); p.curveTo(13.05f, 11.08f, 12.58f, 11.55f, 12f, 11.55f); p.curveTo(11.42f, 11.55f, 10.95f, 11.08f, 10.95f, 10.5f); p.curveTo(10.95f, 9.92f, 11.42f, 9.45f, 12f, 9.45f); p.close(); p.moveTo(15.1f, 9.45f); p.curveTo(15.68f, 9.45f, 16.15f, 9.92f, 16.15f, 10.5f); p.curveTo(16.15f, 11.08f, 15.68f, 11.55f, 15.1f, 11.55f); p.curveTo(14.52f, 11.55f, 14.05f, 11.08f, 14.05f, 10.5f); p.curveTo(14.05f, 9.92f, 14.52f, 9.45f, 15.1f, 9.45f); p.close()
            }
            8 -> { // Heart
                // Ring plus a closed heart with its tip at (12, 16.7) and lobes meeting at (12,
                // 9.8). Because the heart lies inside the ring, whether filling leaves it as a
                // hole depends on the caller's fill type.
                p.moveTo(12f, 3f); p.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f); p.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f); p.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f); p.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f); p.close(); p.moveTo(12f, 16.7f); p.curveTo(11.4f, 16.1f, 8.2f, 13.6f, 8.2f, 11.3f); p.curveTo(8.2f, 9.9f, 9.3f, 8.9f, 10.6f, 8.9f); p.curveTo(11.4f, 8.9f, 12f, 9.3f, 12f, 9.8f); p.curveTo(12f, 9.3f, 12.6f, 8.9f, 13.4f, 8.9f); p.curveTo(14.7f, 8.9f, 15.8f, 9.9f, 15.8f, 11.3f); p.curveTo(15.8f, 13.6f, 12.6f, 16.1f, 12f, 16.7f); p.close()
            }
            9 -> { // Leaf
                // The blade is closed, from the tip (20.4, 3.6) down to (5.4, 17.3) and back; the
                // stem is a separate open curve from (4, 20.6) ending inside the blade.
                p.moveTo(20.4f, 3.6f); p.curveTo(20.4f, 12f, 15.4f, 18f, 9f, 18f); p.curveTo(7.6f, 18f, 6.4f, 17.8f, 5.4f, 17.3f); p.curveTo(5.4f, 9f, 10.2f, 3.6f, 16.8f, 3.6f); p.curveTo(17.9f, 3.6f, 19.2f, 3.6f, 20.4f, 3.6f); p.close(); p.moveTo(4f, 20.6f); p.curveTo(6f, 15f, 10f, 11f, 15.4f, 8.8f)
            }
            10 -> { // Exit
                // Three open strokes: a bracket with corner radius 2, a shaft along y = 12, and a
                // head whose arms each run 3.8 in x and y to the tip (20.4, 12).
                p.moveTo(13.4f, 3.6f); p.lineTo(6.6f, 3.6f); p.curveTo(5.5f, 3.6f, 4.6f, 4.5f, 4.6f, 5.6f); p.lineTo(4.6f, 18.4f); p.curveTo(4.6f, 19.5f, 5.5f, 20.4f, 6.6f, 20.4f); p.lineTo(13.4f, 20.4f); p.moveTo(9.8f, 12f); p.lineTo(20.4f, 12f); p.moveTo(16.6f, 8.2f); p.lineTo(20.4f, 12f); p.lineTo(16.6f, 15.8f)
            }
            11 -> { // Upload
                // The tray runs from (8.2, 8.6) around to (15.8, 8.6), leaving a gap at the top;
                // the shaft spans y 3.2..14.4 and the head's arms drop 4.1 each side.
                p.moveTo(8.2f, 8.6f); p.lineTo(6.6f, 8.6f); p.curveTo(5.5f, 8.6f, 4.6f, 9.5f, 4.6f, 10.6f); p.lineTo(4.6f, 19f); p.curveTo(4.6f, 20.1f, 5.5f, 21f, 6.6f, 21f); p.lineTo(17.4f, 21f); p.curveTo(18.5f, 21f, 19.4f, 20.1f, 19.4f, 19f); p.lineTo(19.4f, 10.6f); p.curveTo(19.4f, 9.5f, 18.5f, 8.6f, 17.4f, 8.6f); p.lineTo(15.8f, 8.6f); p.moveTo(12f, 3.2f); p.lineTo(12f, 14.4f); p.moveTo(7.9f, 7.3f); p.lineTo(12f, 3.2f); p.lineTo(16.1f, 7.3f)
            }
            12 -> { // Pause
                // Two closed bars, each 2.8 wide and 14 tall, with a gap of 4 between x = 10 and
                // 14; 7.2 and 16.8 are equally far from 12.
                p.moveTo(7.2f, 5f); p.lineTo(10f, 5f); p.lineTo(10f, 19f); p.lineTo(7.2f, 19f); p.close(); p.moveTo(14f, 5f); p.lineTo(16.8f, 5f); p.lineTo(16.8f, 19f); p.lineTo(14f, 19f); p.close()
            }
            13 -> { // ArrowUp
                // Shaft from (12, 19.4) up to the tip (12, 4.8); the head is one stroke from (5.6,
                // 11) through the tip to (18.4, 11).
                p.moveTo(12f, 19.4f); p.lineTo(12f, 4.8f); p.moveTo(5.6f, 11f); p.lineTo(12f, 4.8f); p.lineTo(18.4f, 11f)
            }
            14 -> { // CalendarClock
                // Frame of corner radius 3 with a divider at y = 9.9 and rings from y = 2.9 to 6.6
                // crossing the top edge. The face is a radius-3 circle at (12, 15.4), and its hand
                // turns at (12, 15.5) toward (13.4, 16.4).
                p.moveTo(6.4f, 5f); p.lineTo(17.6f, 5f); p.curveTo(19.26f, 5f, 20.6f, 6.34f, 20.6f, 8f); p.lineTo(20.6f, 17.6f); p.curveTo(20.6f, 19.26f, 19.26f, 20.6f, 17.6f, 20.6f); p.lineTo(6.4f, 20.6f); p.curveTo(4.74f, 20.6f, 3.4f, 19.26f, 3.4f, 17.6f); p.lineTo(3.4f, 8f); p.curveTo(3.4f, 6.34f, 4.74f, 5f, 6.4f, 5f); PathHelper.line(p, 3.4f, 9.9f, 20.6f, 9.9f); p.moveTo(8.2f, 2.9f); p.lineTo(8.2f, 6.6f); p.moveTo(15.8f, 2.9f); p.lineTo(15.8f, 6.6f); p.moveTo(12f, 12.4f); p.curveTo(13.66f, 12.4f, 15f, 13.74f, 15f, 15.4f); p.curveTo(15f, 17.06f, 13.66f, 18.4f, 12f, 18.4f); p.curveTo(10.34f, 18.4f, 9f, 17.06f, 9f, 15.4f); p.curveTo(9f, 13.74f, 10.34f, 12.4f, 12f, 12.4f); PathHelper.line(p, 12f, 13.8f, 12f, 15.5f); p.lineTo(13.4f, 16.4f)
            }
            15 -> { // Download
                // The head's tip at y = 15.4 lies 0.4 below the shaft end at 15; the tray is an
                // open U from (4.4, 17) to (19.6, 17).
                p.moveTo(12f, 3.6f); p.lineTo(12f, 15f); p.moveTo(7f, 10.4f); p.lineTo(12f, 15.4f); p.lineTo(17f, 10.4f); p.moveTo(4.4f, 17f); p.lineTo(4.4f, 18.8f); p.curveTo(4.4f, 19.9f, 5.3f, 20.8f, 6.4f, 20.8f); p.lineTo(17.6f, 20.8f); p.curveTo(18.7f, 20.8f, 19.6f, 19.9f, 19.6f, 18.8f); p.lineTo(19.6f, 17f)
            }
            16 -> { // Play
                // Closed triangle; its left corners at y = 5.2 and 18.8 sit 6.8 from 12, level
                // with the tip (18.6, 12).
                p.moveTo(8f, 5.2f); p.lineTo(18.6f, 12f); p.lineTo(8f, 18.8f); p.close()
            }
            17 -> { // SmileCircle
                // The smile is one open stroke from (7.8, 14.2) through its low point (12, 17.2)
                // to (16.2, 14.2), mirrored about x = 12.
                p.moveTo(12f, 3f); p.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f); p.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f); p.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f); p.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f); p.close(); p.moveTo(7.8f, 14.2f); p.curveTo(8.8f, 16.2f, 10.2f, 17.2f, 12f, 17.2f); p.curveTo(13.8f, 17.2f, 15.2f, 16.2f, 16.2f, 14.2f)
                // Eyes are strokes 1.4 long at x = 9.2 and 14.8, each 2.8 from center; index 23
                // repeats them.
                p.moveTo(9.2f, 9f); p.lineTo(9.2f, 10.4f); p.moveTo(14.8f, 9f); p.lineTo(14.8f, 10.4f)
            }
            18 -> { // Cloud
                // One closed outline from the bottom right (17.4, 18.6), along the flat base and
                // over the bumps.
                p.moveTo(17.4f, 18.6f); p.lineTo(7.2f, 18.6f); p.curveTo(4.6f, 18.6f, 2.5f, 16.5f, 2.5f, 13.9f); p.curveTo(2.5f, 11.6f, 4.2f, 9.6f, 6.4f, 9.2f); p.curveTo(7f, 6.4f, 9.5f, 4.4f, 12.5f, 4.4f); p.curveTo(15.8f, 4.4f, 18.5f, 6.9f, 18.7f, 10.1f); p.curveTo(20.4f, 10.5f, 21.6f, 12f, 21.6f, 13.8f); p.curveTo(21.6f, 16.4f, 19.6f, 18.6f, 17.4f, 18.6f); p.close()
            }
            19 -> { // Arrow
                // The shaft ends at x = 19.2 while the separately stroked head peaks at 19.4, its
                // arms reaching 6.2 in each direction.
                p.moveTo(4.6f, 12f); p.lineTo(19.2f, 12f); p.moveTo(13.2f, 5.8f); p.lineTo(19.4f, 12f); p.lineTo(13.2f, 18.2f)
            }
            20 -> { // PersonSlash
                // Head of radius 3.5 at (10, 8.6), offset 1.93, about 0.55 × 3.5.
                p.moveTo(10f, 5.1f); p.curveTo(11.93f, 5.1f, 13.5f, 6.67f, 13.5f, 8.6f); p.curveTo(13.5f, 10.53f, 11.93f, 12.1f, 10f, 12.1f); p.curveTo(8.07f, 12.1f, 6.5f, 10.53f, 6.5f, 8.6f); p.curveTo(6.5f, 6.67f, 8.07f, 5.1f, 10f, 5.1f); p.close()
                // The shoulder stops at (13.8, 15.7) instead of mirroring right; the slash runs
                // the 45° diagonal from (4.4, 4.4) to (19.6, 19.6).
                p.moveTo(3.8f, 20.4f); p.curveTo(3.8f, 16.6f, 6.6f, 14.5f, 10f, 14.5f); p.curveTo(11.4f, 14.5f, 12.7f, 14.9f, 13.8f, 15.7f); p.moveTo(4.4f, 4.4f); p.lineTo(19.6f, 19.6f)
            }
            21 -> { // PersonGroup
                // Front head of radius 3.4 at (9.4, 8.6); the shoulders span 3.2..15.6, 6.2 either
                // side of 9.4.
                p.moveTo(9.4f, 5.2f); p.curveTo(11.28f, 5.2f, 12.8f, 6.72f, 12.8f, 8.6f); p.curveTo(12.8f, 10.48f, 11.28f, 12f, 9.4f, 12f); p.curveTo(7.52f, 12f, 6f, 10.48f, 6f, 8.6f); p.curveTo(6f, 6.72f, 7.52f, 5.2f, 9.4f, 5.2f); p.close()
                p.moveTo(3.2f, 20.4f); p.curveTo(3.2f, 16.8f, 6f, 14.6f, 9.4f, 14.6f); p.curveTo(12.8f, 14.6f, 15.6f, 16.8f, 15.6f, 20.4f)
                // The rear figure is two open arcs on the right; the second descends to y = 20.4,
                // the front figure's baseline.
                p.moveTo(16.8f, 5.9f); p.curveTo(18.6f, 6.5f, 19.8f, 8.1f, 19.8f, 10f); p.curveTo(19.8f, 11.8f, 18.9f, 13.4f, 17.4f, 14.1f)
                p.moveTo(17.6f, 14.9f); p.curveTo(20f, 15.7f, 21.6f, 17.7f, 21.6f, 20.4f)
            }
            22 -> { // Gear
                // Sixteen points alternate between 9.4 and 7.0 from (12, 12), 22.5° apart, giving
                // eight teeth: (14.68, 5.53) is 7 × sin 22.5° = 2.68 right and 7 × cos 22.5° =
                // 6.47 up.
                p.moveTo(12f, 2.6f); p.lineTo(14.68f, 5.53f); p.lineTo(18.65f, 5.35f); p.lineTo(18.47f, 9.32f); p.lineTo(21.4f, 12f); p.lineTo(18.47f, 14.68f); p.lineTo(18.65f, 18.65f); p.lineTo(14.68f, 18.47f); p.lineTo(12f, 21.4f); p.lineTo(9.32f, 18.47f); p.lineTo(5.35f, 18.65f); p.lineTo(5.53f, 14.68f); p.lineTo(2.6f, 12f); p.lineTo(5.53f, 9.32f); p.lineTo(5.35f, 5.35f); p.lineTo(9.32f, 5.53f); p.close()
                // Center hole of radius 3.4, offset 1.88.
                p.moveTo(12f, 8.6f); p.curveTo(13.88f, 8.6f, 15.4f, 10.12f, 15.4f, 12f); p.curveTo(15.4f, 13.88f, 13.88f, 15.4f, 12f, 15.4f); p.curveTo(10.12f, 15.4f, 8.6f, 13.88f, 8.6f, 12f); p.curveTo(8.6f, 10.12f, 10.12f, 8.6f, 12f, 8.6f); p.close()
            }
            23 -> { // SadFace
                p.moveTo(12f, 3f); p.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f); p.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f); p.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f); p.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f); p.close()
                // The frown runs from (8.6, 16.6) up through (12, 14.5) and down to (15.4, 16.6).
                p.moveTo(8.6f, 16.6f); p.curveTo(9.4f, 15.2f, 10.6f, 14.5f, 12f, 14.5f); p.curveTo(13.4f, 14.5f, 14.6f, 15.2f, 15.4f, 16.6f)
                p.moveTo(9.2f, 9f); p.lineTo(9.2f, 10.4f); p.moveTo(14.8f, 9f); p.lineTo(14.8f, 10.4f)
            }
            // Indices 24, 26 and 27 delegate to private helpers that append to the same builder.
            24 -> buildPersonAddPath(p)
            25 -> { // Plus
                p.moveTo(12f, 4.8f); p.lineTo(12f, 19.2f); p.moveTo(4.8f, 12f); p.lineTo(19.2f, 12f)
            }
            26 -> buildGridPath(p)
            27 -> buildBookPath(p)
            // Same geometry as index 1, so both indices give identical paths.
            28 -> { // Circle
                p.moveTo(12f, 3f); p.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f); p.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f); p.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f); p.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f); p.close()
            }
            else -> { // Dots
                // Fallback for every unmatched index: four closed dots, this one radius 1.15
                // (offset 0.64), the others 0.95 or 1.0.
                p.moveTo(9.4f, 8.05f); p.curveTo(10.04f, 8.05f, 10.55f, 8.56f, 10.55f, 9.2f); p.curveTo(10.55f, 9.84f, 10.04f, 10.35f, 9.4f, 10.35f); p.curveTo(8.76f, 10.35f, 8.25f, 9.84f, 8.25f, 9.2f); p.curveTo(8.25f, 8.56f, 8.76f, 8.05f, 9.4f, 8.05f); p.close()
                p.moveTo(14.2f, 9.85f); p.curveTo(14.72f, 9.85f, 15.15f, 10.28f, 15.15f, 10.8f); p.curveTo(15.15f, 11.32f, 14.72f, 11.75f, 14.2f, 11.75f); p.curveTo(13.68f, 11.75f, 13.25f, 11.32f, 13.25f, 10.8f); p.curveTo(13.25f, 10.28f, 13.68f, 9.85f, 14.2f, 9.85f); p.close()
                p.moveTo(10.6f, 13.85f); p.curveTo(11.12f, 13.85f, 11.55f, 14.28f, 11.55f, 14.8f); p.curveTo(11.55f, 15.32f, 11.12f, 15.75f, 10.6f, 15.75f); p.curveTo(10.08f, 15.75f, 9.65f, 15.32f, 9.65f, 14.8f); p.curveTo(9.65f, 14.28f, 10.08f, 13.85f, 10.6f, 13.85f); p.close()
                p.moveTo(15f, 14.6f); p.curveTo(15.55f, 14.6f, 16f, 15.05f, 16f, 15.6f); p.curveTo(16f, 16.15f, 15.55f, 16.6f, 15f, 16.6f); p.curveTo(14.45f, 16.6f, 14f, 16.15f, 14f, 15.6f); p.curveTo(14f, 15.05f, 14.45f, 14.6f, 15f, 14.6f); p.close()
            }
        }
    }

    /** index 24: PersonAdd */
    private fun buildPersonAddPath(p: PathBuilder) {
        // Head of radius 3.6 at (10, 8.4), offset 1.99, about 0.55 × 3.6.
        p.moveTo(10f, 4.8f); p.curveTo(11.99f, 4.8f, 13.6f, 6.41f, 13.6f, 8.4f); p.curveTo(13.6f, 10.39f, 11.99f, 12f, 10f, 12f); p.curveTo(8.01f, 12f, 6.4f, 10.39f, 6.4f, 8.4f); p.curveTo(6.4f, 6.41f, 8.01f, 4.8f, 10f, 4.8f); p.close()
        p.moveTo(3.6f, 20.6f); p.curveTo(3.6f, 16.6f, 6.4f, 14.4f, 10f, 14.4f); p.curveTo(11.5f, 14.4f, 12.9f, 14.9f, 14f, 15.7f)
        // The plus is centered on (18.4, 8.4), level with the head's center, each arm 3 long.
        p.moveTo(18.4f, 5.4f); p.lineTo(18.4f, 11.4f); p.moveTo(15.4f, 8.4f); p.lineTo(21.4f, 8.4f)
    }

    /** index 26: Grid */
    private fun buildGridPath(p: PathBuilder) {
        // Four rounded squares, 7.6 on a side (3.4..11 and 13..20.6), gap 2, corner radius 2.4;
        // this one returns to (5.8, 3.4) without close().
        p.moveTo(5.8f, 3.4f); p.lineTo(8.6f, 3.4f); p.curveTo(9.93f, 3.4f, 11f, 4.47f, 11f, 5.8f); p.lineTo(11f, 8.6f); p.curveTo(11f, 9.93f, 9.93f, 11f, 8.6f, 11f); p.lineTo(5.8f, 11f); p.curveTo(4.47f, 11f, 3.4f, 9.93f, 3.4f, 8.6f); p.lineTo(3.4f, 5.8f); p.curveTo(3.4f, 4.47f, 4.47f, 3.4f, 5.8f, 3.4f)
        PathHelper.line(p, 15.4f, 3.4f, 18.2f, 3.4f); p.curveTo(19.53f, 3.4f, 20.6f, 4.47f, 20.6f, 5.8f); p.lineTo(20.6f, 8.6f); p.curveTo(20.6f, 9.93f, 19.53f, 11f, 18.2f, 11f); p.lineTo(15.4f, 11f); p.curveTo(14.07f, 11f, 13f, 9.93f, 13f, 8.6f); p.lineTo(13f, 5.8f); p.curveTo(13f, 4.47f, 14.07f, 3.4f, 15.4f, 3.4f)
        PathHelper.line(p, 5.8f, 13f, 8.6f, 13f); p.curveTo(9.93f, 13f, 11f, 14.07f, 11f, 15.4f); p.lineTo(11f, 18.2f); p.curveTo(11f, 19.53f, 9.93f, 20.6f, 8.6f, 20.6f); p.lineTo(5.8f, 20.6f); p.curveTo(4.47f, 20.6f, 3.4f, 19.53f, 3.4f, 18.2f); p.lineTo(3.4f, 15.4f); p.curveTo(3.4f, 14.07f, 4.47f, 13f, 5.8f, 13f)
        // Only this last square ends with close(); the other three simply end on their start
        // points.
        PathHelper.line(p, 15.4f, 13f, 18.2f, 13f); p.curveTo(19.53f, 13f, 20.6f, 14.07f, 20.6f, 15.4f); p.lineTo(20.6f, 18.2f); p.curveTo(20.6f, 19.53f, 19.53f, 20.6f, 18.2f, 20.6f); p.lineTo(15.4f, 20.6f); p.curveTo(14.07f, 20.6f, 13f, 19.53f, 13f, 18.2f); p.lineTo(13f, 15.4f); p.curveTo(13f, 14.07f, 14.07f, 13f, 15.4f, 13f); p.close()
    }

    /** index 27: Book */
    private fun buildBookPath(p: PathBuilder) {
        // Left page from the spine top (12, 6.6) out to x = 3.4 and back to the spine bottom (12,
        // 20.9), left open.
        p.moveTo(12f, 6.6f); p.curveTo(10f, 5f, 7.5f, 4.4f, 4.6f, 4.4f); p.curveTo(3.9f, 4.4f, 3.4f, 4.9f, 3.4f, 5.6f); p.lineTo(3.4f, 17.6f); p.curveTo(3.4f, 18.3f, 3.9f, 18.8f, 4.6f, 18.8f); p.curveTo(7.5f, 18.8f, 10f, 19.4f, 12f, 20.9f)
        // Mirrors the left page about x = 12, each x becoming 24 − x, so 4.6 becomes 19.4; both
        // pages share the spine endpoints.
        p.moveTo(12f, 6.6f); p.curveTo(14f, 5f, 16.5f, 4.4f, 19.4f, 4.4f); p.curveTo(20.1f, 4.4f, 20.6f, 4.9f, 20.6f, 5.6f); p.lineTo(20.6f, 17.6f); p.curveTo(20.6f, 18.3f, 20.1f, 18.8f, 19.4f, 18.8f); p.curveTo(16.5f, 18.8f, 14f, 19.4f, 12f, 20.9f)
    }
}
