/*
 * Appends vector outlines to a Compose PathBuilder. The outline is picked from 29 numbered shapes
 * by the integer fixed at construction, and any other value falls back to a left-pointing chevron.
 * An instance is itself a function of PathBuilder, so it can be passed wherever a path-building
 * lambda is expected. The only state is that immutable index, so repeated calls on fresh builders
 * issue identical commands. Circles and rounded corners are built from cubic curves whose control
 * points sit about 0.55 of the radius from each end point.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

// Draws the path of one of several icons, chosen by index.
internal class IconPath(private val iconIndex: Int) : (PathBuilder) -> Unit {
    /**
     * Each call only appends moveTo, lineTo, curveTo and close commands to the given builder and
     * never resets it, so invoking twice on one builder stacks two copies of the outline. Every
     * branch, the helpers included, begins with moveTo, which starts a fresh subpath rather than
     * joining whatever the builder already held.
     */
    override fun invoke(builder: PathBuilder) {
        when (iconIndex) {
            // Three separate horizontal strokes, each 10.6 long from x 9.8 to 20.4, spaced 4.6
            // apart at y 7.4, 12 and 16.6. The separate moveTo calls keep them from being joined
            // by connecting segments.
            0 -> {
                builder.moveTo(9.8f, 7.4f)
                builder.lineTo(20.4f, 7.4f)

                builder.moveTo(9.8f, 12f)
                builder.lineTo(20.4f, 12f)

                builder.moveTo(9.8f, 16.6f)
                builder.lineTo(20.4f, 16.6f)
            }

            // Three closed circles of radius 1.35 centred at x 5.8, on the same y values as case
            // 0's strokes. Each circle is four quarter arcs. For example, the first arc runs from
            // (5.8, 6.05) to (7.15, 7.4) with controls 0.75 along each tangent, and 0.75 / 1.35 ≈
            // 0.55.
            1 -> {
                builder.moveTo(5.8f, 6.05f)
                builder.curveTo(6.55f, 6.05f, 7.15f, 6.65f, 7.15f, 7.4f)
                builder.curveTo(7.15f, 8.15f, 6.55f, 8.75f, 5.8f, 8.75f)
                builder.curveTo(5.05f, 8.75f, 4.45f, 8.15f, 4.45f, 7.4f)
                builder.curveTo(4.45f, 6.65f, 5.05f, 6.05f, 5.8f, 6.05f)
                // The last curve already ends on the subpath's start point, so close adds no
                // visible segment; it marks the circle as a closed contour instead of an open
                // stroke.
                builder.close()

                builder.moveTo(5.8f, 10.65f)
                builder.curveTo(6.55f, 10.65f, 7.15f, 11.25f, 7.15f, 12f)
                builder.curveTo(7.15f, 12.75f, 6.55f, 13.35f, 5.8f, 13.35f)
                builder.curveTo(5.05f, 13.35f, 4.45f, 12.75f, 4.45f, 12f)
                builder.curveTo(4.45f, 11.25f, 5.05f, 10.65f, 5.8f, 10.65f)
                builder.close()

                builder.moveTo(5.8f, 15.25f)
                builder.curveTo(6.55f, 15.25f, 7.15f, 15.85f, 7.15f, 16.6f)
                builder.curveTo(7.15f, 17.35f, 6.55f, 17.95f, 5.8f, 17.95f)
                builder.curveTo(5.05f, 17.95f, 4.45f, 17.35f, 4.45f, 16.6f)
                builder.curveTo(4.45f, 15.85f, 5.05f, 15.25f, 5.8f, 15.25f)
                builder.close()
            }

            // Rounded rectangle from (4.4, 3.4) to (20.2, 20.6) with corner radius 2.2, whose
            // controls sit 1.22 in (1.22 / 2.2 ≈ 0.55). Two open strokes follow: a full-height
            // vertical at x 8.6 touching the top and bottom edges, and a short horizontal from x
            // 12.2 to 16.4.
            2 -> {
                builder.moveTo(6.6f, 3.4f)
                builder.lineTo(18f, 3.4f)
                builder.curveTo(19.22f, 3.4f, 20.2f, 4.38f, 20.2f, 5.6f)
                builder.lineTo(20.2f, 18.4f)
                builder.curveTo(20.2f, 19.62f, 19.22f, 20.6f, 18f, 20.6f)
                builder.lineTo(6.6f, 20.6f)
                builder.curveTo(5.38f, 20.6f, 4.4f, 19.62f, 4.4f, 18.4f)
                builder.lineTo(4.4f, 5.6f)
                builder.curveTo(4.4f, 4.38f, 5.38f, 3.4f, 6.6f, 3.4f)
                builder.close()

                builder.moveTo(8.6f, 3.4f)
                builder.lineTo(8.6f, 20.6f)

                builder.moveTo(12.2f, 7.4f)
                builder.lineTo(16.4f, 7.4f)
            }

            // Rounded rectangle (3, 5.8)–(17.4, 19.6) with radius 2.6 and an open zigzag inside
            // its lower part. A circle of radius 3.4 centred at (18.2, 6.4) then overlaps the
            // rectangle's corner at (17.4, 5.8).
            3 -> {
                builder.moveTo(5.6f, 5.8f)
                builder.lineTo(14.8f, 5.8f)
                builder.curveTo(16.24f, 5.8f, 17.4f, 6.96f, 17.4f, 8.4f)
                builder.lineTo(17.4f, 17f)
                builder.curveTo(17.4f, 18.44f, 16.24f, 19.6f, 14.8f, 19.6f)
                builder.lineTo(5.6f, 19.6f)
                builder.curveTo(4.16f, 19.6f, 3f, 18.44f, 3f, 17f)
                builder.lineTo(3f, 8.4f)
                builder.curveTo(3f, 6.96f, 4.16f, 5.8f, 5.6f, 5.8f)
                builder.close()

                builder.moveTo(4.4f, 17.2f)
                builder.lineTo(8.2f, 13.2f)
                builder.lineTo(11.4f, 16.2f)
                builder.lineTo(12.8f, 14.8f)
                builder.lineTo(16.2f, 18.2f)

                builder.moveTo(18.2f, 3f)
                builder.curveTo(20.08f, 3f, 21.6f, 4.52f, 21.6f, 6.4f)
                builder.curveTo(21.6f, 8.28f, 20.08f, 9.8f, 18.2f, 9.8f)
                builder.curveTo(16.32f, 9.8f, 14.8f, 8.28f, 14.8f, 6.4f)
                builder.curveTo(14.8f, 4.52f, 16.32f, 3f, 18.2f, 3f)
                builder.close()

                // The plus strokes are open subpaths centred on the circle's centre: 18.2 ± 1.8
                // horizontally and 6.4 ± 1.8 vertically.
                builder.moveTo(18.2f, 4.6f)
                builder.lineTo(18.2f, 8.2f)

                builder.moveTo(16.4f, 6.4f)
                builder.lineTo(20f, 6.4f)
            }

            // Two open arrows that are 180° rotations of each other about (12, 12). Mapping (x, y)
            // to (24 − x, 24 − y) sends the first start (4.8, 10.6) to (19.2, 13.4) and the head
            // tip (18.2, 6) to (5.8, 18). Each head is a separate V drawn through the shaft's end
            // point, so head and shaft share that vertex without being one subpath.
            4 -> {
                builder.moveTo(4.8f, 10.6f)
                builder.lineTo(4.8f, 9.2f)
                builder.curveTo(4.8f, 7.4f, 6.2f, 6f, 8f, 6f)
                builder.lineTo(18.2f, 6f)

                builder.moveTo(15.2f, 3.2f)
                builder.lineTo(18.2f, 6f)
                builder.lineTo(15.2f, 8.8f)

                builder.moveTo(19.2f, 13.4f)
                builder.lineTo(19.2f, 14.8f)
                builder.curveTo(19.2f, 16.6f, 17.8f, 18f, 16f, 18f)
                builder.lineTo(5.8f, 18f)

                builder.moveTo(8.8f, 20.8f)
                builder.lineTo(5.8f, 18f)
                builder.lineTo(8.8f, 15.2f)
            }

            // Closed 16-vertex polygon around (12, 12). It alternates outer points 9.4 away every
            // 45°, such as (12, 2.6) and (18.65, 5.35) since 6.65·√2 ≈ 9.4, with inner points such
            // as (15.02, 4.7), about 7.9 away. An open three-point polyline is then drawn inside
            // it.
            5 -> {
                builder.moveTo(12f, 2.6f)
                builder.lineTo(15.02f, 4.7f)
                builder.lineTo(18.65f, 5.35f)
                builder.lineTo(19.3f, 8.98f)
                builder.lineTo(21.4f, 12f)
                builder.lineTo(19.3f, 15.02f)
                builder.lineTo(18.65f, 18.65f)
                builder.lineTo(15.02f, 19.3f)
                builder.lineTo(12f, 21.4f)
                builder.lineTo(8.98f, 19.3f)
                builder.lineTo(5.35f, 18.65f)
                builder.lineTo(4.7f, 15.02f)
                builder.lineTo(2.6f, 12f)
                builder.lineTo(4.7f, 8.98f)
                builder.lineTo(5.35f, 5.35f)
                builder.lineTo(8.98f, 4.7f)
                builder.close()

                builder.moveTo(8.4f, 12.3f)
                builder.lineTo(10.8f, 14.7f)
                builder.lineTo(15.8f, 9.4f)
            }

            // Five open subpaths: a horizontal at y 6.8, a U-shaped handle rising to y 3.8 with
            // radius-1.4 corners, and a body whose sides narrow from x 6.4/17.6 to 7.1/16.9 before
            // rounding off at y 20.9. Two inner verticals follow. Nothing is closed, so only the
            // first line spans the body's top.
            6 -> {
                builder.moveTo(4.2f, 6.8f)
                builder.lineTo(19.8f, 6.8f)

                builder.moveTo(9.6f, 6.8f)
                builder.lineTo(9.6f, 5.2f)
                builder.curveTo(9.6f, 4.4f, 10.2f, 3.8f, 11f, 3.8f)
                builder.lineTo(13f, 3.8f)
                builder.curveTo(13.8f, 3.8f, 14.4f, 4.4f, 14.4f, 5.2f)
                builder.lineTo(14.4f, 6.8f)

                builder.moveTo(6.4f, 6.8f)
                builder.lineTo(7.1f, 19.1f)
                builder.curveTo(7.2f, 20.1f, 8f, 20.9f, 9f, 20.9f)
                builder.lineTo(15f, 20.9f)
                builder.curveTo(16f, 20.9f, 16.8f, 20.1f, 16.9f, 19.1f)
                builder.lineTo(17.6f, 6.8f)

                builder.moveTo(10.4f, 10.4f)
                builder.lineTo(10.4f, 17.4f)

                builder.moveTo(13.6f, 10.4f)
                builder.lineTo(13.6f, 17.4f)
            }

            // Rounded rectangle (3, 6.4)–(21, 18) with radius 1.6, then seven short open strokes.
            // Four 1.8-long dashes sit at y 9.4 and two at y 12.2 under the outer pair only. A
            // 5-long stroke at y 15 spans from the second dash's start (9.5) to the third dash's
            // end (14.5).
            7 -> {
                builder.moveTo(4.6f, 6.4f)
                builder.lineTo(19.4f, 6.4f)
                builder.curveTo(20.28f, 6.4f, 21f, 7.12f, 21f, 8f)
                builder.lineTo(21f, 16.4f)
                builder.curveTo(21f, 17.28f, 20.28f, 18f, 19.4f, 18f)
                builder.lineTo(4.6f, 18f)
                builder.curveTo(3.72f, 18f, 3f, 17.28f, 3f, 16.4f)
                builder.lineTo(3f, 8f)
                builder.curveTo(3f, 7.12f, 3.72f, 6.4f, 4.6f, 6.4f)
                builder.close()

                builder.moveTo(6.4f, 9.4f)
                builder.lineTo(8.2f, 9.4f)

                builder.moveTo(9.5f, 9.4f)
                builder.lineTo(11.3f, 9.4f)

                builder.moveTo(12.7f, 9.4f)
                builder.lineTo(14.5f, 9.4f)

                builder.moveTo(15.8f, 9.4f)
                builder.lineTo(17.6f, 9.4f)

                builder.moveTo(6.4f, 12.2f)
                builder.lineTo(8.2f, 12.2f)

                builder.moveTo(15.8f, 12.2f)
                builder.lineTo(17.6f, 12.2f)

                builder.moveTo(9.5f, 15f)
                builder.lineTo(14.5f, 15f)
            }

            // Rounded rectangle (3, 5.4)–(21, 18.6) with radius 2.6, plus an open V from (3.8,
            // 6.9) down to (12, 13) and back to (20.2, 6.9). The V's ends stop 0.8 inside the side
            // edges, symmetric about x 12.
            8 -> {
                builder.moveTo(5.6f, 5.4f)
                builder.lineTo(18.4f, 5.4f)
                builder.curveTo(19.84f, 5.4f, 21f, 6.56f, 21f, 8f)
                builder.lineTo(21f, 16f)
                builder.curveTo(21f, 17.44f, 19.84f, 18.6f, 18.4f, 18.6f)
                builder.lineTo(5.6f, 18.6f)
                builder.curveTo(4.16f, 18.6f, 3f, 17.44f, 3f, 16f)
                builder.lineTo(3f, 8f)
                builder.curveTo(3f, 6.56f, 4.16f, 5.4f, 5.6f, 5.4f)
                builder.close()

                builder.moveTo(3.8f, 6.9f)
                builder.lineTo(12f, 13f)
                builder.lineTo(20.2f, 6.9f)
            }

            // Adds only one closed circle of radius 1.9 centred at (19.4, 5.8); nothing else goes
            // into the builder.
            9 -> {
                builder.moveTo(19.4f, 3.9f)
                builder.curveTo(20.45f, 3.9f, 21.3f, 4.75f, 21.3f, 5.8f)
                builder.curveTo(21.3f, 6.85f, 20.45f, 7.7f, 19.4f, 7.7f)
                builder.curveTo(18.35f, 7.7f, 17.5f, 6.85f, 17.5f, 5.8f)
                builder.curveTo(17.5f, 4.75f, 18.35f, 3.9f, 19.4f, 3.9f)
                builder.close()
            }

            // One open stroke rises from (3.4, 19.2) to y 8. A second starts at (3.4, 12.6), runs
            // right and turns down through a radius-2.2 corner to (20.6, 19.2). Above it sit two
            // closed rounded rectangles, x 5.8–11 and 12.8–18, each 3 tall with 1.4 corners. That
            // leaves only 0.2 of straight side and a 0.2 gap above the stroke at 12.6.
            10 -> {
                builder.moveTo(3.4f, 19.2f)
                builder.lineTo(3.4f, 8f)
                builder.moveTo(3.4f, 12.6f)
                builder.lineTo(18.4f, 12.6f)
                builder.curveTo(19.7f, 12.6f, 20.6f, 13.5f, 20.6f, 14.8f)
                builder.lineTo(20.6f, 19.2f)

                builder.moveTo(7.2f, 9.4f)
                builder.lineTo(9.6f, 9.4f)
                builder.curveTo(10.37f, 9.4f, 11f, 10.03f, 11f, 10.8f)
                builder.lineTo(11f, 11f)
                builder.curveTo(11f, 11.77f, 10.37f, 12.4f, 9.6f, 12.4f)
                builder.lineTo(7.2f, 12.4f)
                builder.curveTo(6.43f, 12.4f, 5.8f, 11.77f, 5.8f, 11f)
                builder.lineTo(5.8f, 10.8f)
                builder.curveTo(5.8f, 10.03f, 6.43f, 9.4f, 7.2f, 9.4f)
                builder.close()

                builder.moveTo(14.2f, 9.4f)
                builder.lineTo(16.6f, 9.4f)
                builder.curveTo(17.37f, 9.4f, 18f, 10.03f, 18f, 10.8f)
                builder.lineTo(18f, 11f)
                builder.curveTo(18f, 11.77f, 17.37f, 12.4f, 16.6f, 12.4f)
                builder.lineTo(14.2f, 12.4f)
                builder.curveTo(13.43f, 12.4f, 12.8f, 11.77f, 12.8f, 11f)
                builder.lineTo(12.8f, 10.8f)
                builder.curveTo(12.8f, 10.03f, 13.43f, 9.4f, 14.2f, 9.4f)
                builder.close()
            }

            // Circle of radius 5.4 around (12, 9.4), then an open five-point polyline mirrored
            // about x 12. Its ends (9.5, 13.8) and (14.5, 13.8) lie about 5.06 from that centre,
            // just inside the circle, and it dips between points at y 21 to a notch at (12, 18.9).
            11 -> {
                builder.moveTo(12f, 4f)
                builder.curveTo(14.98f, 4f, 17.4f, 6.42f, 17.4f, 9.4f)
                builder.curveTo(17.4f, 12.38f, 14.98f, 14.8f, 12f, 14.8f)
                builder.curveTo(9.02f, 14.8f, 6.6f, 12.38f, 6.6f, 9.4f)
                builder.curveTo(6.6f, 6.42f, 9.02f, 4f, 12f, 4f)
                builder.close()

                builder.moveTo(9.5f, 13.8f)
                builder.lineTo(7.8f, 21f)
                builder.lineTo(12f, 18.9f)
                builder.lineTo(16.2f, 21f)
                builder.lineTo(14.5f, 13.8f)
            }

            // Only a closed circle of radius 1, on the same centre (12, 9.4) as case 11's circle.
            12 -> {
                builder.moveTo(12f, 8.4f)
                builder.curveTo(12.55f, 8.4f, 13f, 8.85f, 13f, 9.4f)
                builder.curveTo(13f, 9.95f, 12.55f, 10.4f, 12f, 10.4f)
                builder.curveTo(11.45f, 10.4f, 11f, 9.95f, 11f, 9.4f)
                builder.curveTo(11f, 8.85f, 11.45f, 8.4f, 12f, 8.4f)
                builder.close()
            }

            // A closed outline of six cubic curves starting and ending at (14.6, 3), with an inner
            // notch through (9, 6) and (10.2, 9.8). A separate closed teardrop runs from (12, 13)
            // down to (12, 18.9), its two halves mirrored about x 12.
            13 -> {
                builder.moveTo(14.6f, 3f)
                builder.curveTo(15.6f, 6.4f, 17.8f, 8.8f, 17.8f, 13f)
                builder.curveTo(17.8f, 17.2f, 15.3f, 21.2f, 12f, 21.2f)
                builder.curveTo(8.7f, 21.2f, 6.2f, 17.2f, 6.2f, 13f)
                builder.curveTo(6.2f, 10.4f, 7.4f, 8f, 9f, 6f)
                builder.curveTo(8.8f, 7.8f, 9.2f, 9f, 10.2f, 9.8f)
                builder.curveTo(10f, 7f, 11.6f, 4.6f, 14.6f, 3f)
                builder.close()

                builder.moveTo(12f, 13f)
                builder.curveTo(11.1f, 14.4f, 10.2f, 15.2f, 10.2f, 16.6f)
                builder.curveTo(10.2f, 18f, 11f, 18.9f, 12f, 18.9f)
                builder.curveTo(13f, 18.9f, 13.8f, 18f, 13.8f, 16.6f)
                builder.curveTo(13.8f, 15.2f, 12.9f, 14.4f, 12f, 13f)
                builder.close()
            }

            // Circle of radius 9 centred on (12, 12), with controls 4.97 in (4.97 / 9 ≈ 0.55), and
            // a radius-3 circle at (12, 9.8). An open two-curve arc then runs from (6.6, 18.4)
            // through (12, 14.9) to the mirror point (17.4, 18.4).
            14 -> {
                builder.moveTo(12f, 3f)
                builder.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f)
                builder.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f)
                builder.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f)
                builder.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f)
                builder.close()

                builder.moveTo(12f, 6.8f)
                builder.curveTo(13.66f, 6.8f, 15f, 8.14f, 15f, 9.8f)
                builder.curveTo(15f, 11.46f, 13.66f, 12.8f, 12f, 12.8f)
                builder.curveTo(10.34f, 12.8f, 9f, 11.46f, 9f, 9.8f)
                builder.curveTo(9f, 8.14f, 10.34f, 6.8f, 12f, 6.8f)
                builder.close()

                builder.moveTo(6.6f, 18.4f)
                builder.curveTo(7.7f, 16.2f, 9.7f, 14.9f, 12f, 14.9f)
                builder.curveTo(14.3f, 14.9f, 16.3f, 16.2f, 17.4f, 18.4f)
            }

            // Rounded rectangle (3.2, 4.6)–(20.8, 20.4) with radius 3.4, and two open verticals at
            // x 8 and 16 from y 2.9 to 6.4. Each crosses the top edge at 4.6 and sticks out 1.7
            // beyond it.
            15 -> {
                builder.moveTo(6.6f, 4.6f)
                builder.lineTo(17.4f, 4.6f)
                builder.curveTo(19.28f, 4.6f, 20.8f, 6.12f, 20.8f, 8f)
                builder.lineTo(20.8f, 17f)
                builder.curveTo(20.8f, 18.88f, 19.28f, 20.4f, 17.4f, 20.4f)
                builder.lineTo(6.6f, 20.4f)
                builder.curveTo(4.72f, 20.4f, 3.2f, 18.88f, 3.2f, 17f)
                builder.lineTo(3.2f, 8f)
                builder.curveTo(3.2f, 6.12f, 4.72f, 4.6f, 6.6f, 4.6f)
                builder.close()

                builder.moveTo(8f, 2.9f)
                builder.lineTo(8f, 6.4f)

                builder.moveTo(16f, 2.9f)
                builder.lineTo(16f, 6.4f)
            }

            // Shares case 15's top edge and corners but closes straight across at y 9.3, giving a
            // closed band 4.7 tall instead of the full rectangle. Two closed dots of radius 1.25
            // follow, centred 2.6 either side of x 12 at y 14.6.
            16 -> {
                builder.moveTo(6.6f, 4.6f)
                builder.lineTo(17.4f, 4.6f)
                builder.curveTo(19.28f, 4.6f, 20.8f, 6.12f, 20.8f, 8f)
                builder.lineTo(20.8f, 9.3f)
                builder.lineTo(3.2f, 9.3f)
                builder.lineTo(3.2f, 8f)
                builder.curveTo(3.2f, 6.12f, 4.72f, 4.6f, 6.6f, 4.6f)
                builder.close()

                builder.moveTo(9.4f, 13.35f)
                builder.curveTo(10.09f, 13.35f, 10.65f, 13.91f, 10.65f, 14.6f)
                builder.curveTo(10.65f, 15.29f, 10.09f, 15.85f, 9.4f, 15.85f)
                builder.curveTo(8.71f, 15.85f, 8.15f, 15.29f, 8.15f, 14.6f)
                builder.curveTo(8.15f, 13.91f, 8.71f, 13.35f, 9.4f, 13.35f)
                builder.close()

                builder.moveTo(14.6f, 13.35f)
                builder.curveTo(15.29f, 13.35f, 15.85f, 13.91f, 15.85f, 14.6f)
                builder.curveTo(15.85f, 15.29f, 15.29f, 15.85f, 14.6f, 15.85f)
                builder.curveTo(13.91f, 15.85f, 13.35f, 15.29f, 13.35f, 14.6f)
                builder.curveTo(13.35f, 13.91f, 13.91f, 13.35f, 14.6f, 13.35f)
                builder.close()
            }

            // Open arc on a radius-8 circle around (12, 12): three quarter arcs from (20, 12)
            // round to (12, 4), then a fourth curve that stops at (18.6, 7.2) instead of
            // returning, leaving a gap. An open L from (19, 3.8) down to (19, 7.6) and left to
            // (15.2, 7.6) sits at that gap.
            17 -> {
                builder.moveTo(20f, 12f)
                builder.curveTo(20f, 16.4f, 16.4f, 20f, 12f, 20f)
                builder.curveTo(7.6f, 20f, 4f, 16.4f, 4f, 12f)
                builder.curveTo(4f, 7.6f, 7.6f, 4f, 12f, 4f)
                builder.curveTo(14.7f, 4f, 17.1f, 5.2f, 18.6f, 7.2f)

                builder.moveTo(19f, 3.8f)
                builder.lineTo(19f, 7.6f)
                builder.lineTo(15.2f, 7.6f)
            }

            // Rounded rectangle (3.2, 4)–(20.8, 17.2) with radius 3.6 (controls 1.99, ≈ 0.55 ×
            // 3.6). An open tail leaves the bottom edge at x 8.2, drops to y 20.8 and returns to
            // the edge at x 11.4. A separate open curve runs from (10.1, 8.6) up to y 6.5 and down
            // to (12, 11.7).
            18 -> {
                builder.moveTo(6.8f, 4f)
                builder.lineTo(17.2f, 4f)
                builder.curveTo(19.19f, 4f, 20.8f, 5.61f, 20.8f, 7.6f)
                builder.lineTo(20.8f, 13.6f)
                builder.curveTo(20.8f, 15.59f, 19.19f, 17.2f, 17.2f, 17.2f)
                builder.lineTo(6.8f, 17.2f)
                builder.curveTo(4.81f, 17.2f, 3.2f, 15.59f, 3.2f, 13.6f)
                builder.lineTo(3.2f, 7.6f)
                builder.curveTo(3.2f, 5.61f, 4.81f, 4f, 6.8f, 4f)
                builder.close()

                builder.moveTo(8.2f, 17.2f)
                builder.lineTo(8.2f, 20.8f)
                builder.lineTo(11.4f, 17.2f)

                builder.moveTo(10.1f, 8.6f)
                builder.curveTo(10.1f, 7.3f, 10.9f, 6.5f, 12f, 6.5f)
                builder.curveTo(13.1f, 6.5f, 13.9f, 7.2f, 13.9f, 8.2f)
                builder.curveTo(13.9f, 9.9f, 12f, 10f, 12f, 11.7f)
            }

            // Only a closed circle of radius 0.9 centred at (12, 14).
            19 -> {
                builder.moveTo(12f, 13.1f)
                builder.curveTo(12.5f, 13.1f, 12.9f, 13.5f, 12.9f, 14f)
                builder.curveTo(12.9f, 14.5f, 12.5f, 14.9f, 12f, 14.9f)
                builder.curveTo(11.5f, 14.9f, 11.1f, 14.5f, 11.1f, 14f)
                builder.curveTo(11.1f, 13.5f, 11.5f, 13.1f, 12f, 13.1f)
                builder.close()
            }

            // Circle of radius 4.8 around (9.4, 14.6). An open diagonal starts at (12.9, 11.1),
            // about 4.95 from that centre and so just outside the circle, and runs to (19.4, 4.6).
            // An open corner stroke meets that end, reaching 5 units along each axis.
            20 -> {
                builder.moveTo(9.4f, 9.8f)
                builder.curveTo(12.05f, 9.8f, 14.2f, 11.95f, 14.2f, 14.6f)
                builder.curveTo(14.2f, 17.25f, 12.05f, 19.4f, 9.4f, 19.4f)
                builder.curveTo(6.75f, 19.4f, 4.6f, 17.25f, 4.6f, 14.6f)
                builder.curveTo(4.6f, 11.95f, 6.75f, 9.8f, 9.4f, 9.8f)
                builder.close()

                builder.moveTo(12.9f, 11.1f)
                builder.lineTo(19.4f, 4.6f)

                builder.moveTo(14.4f, 4.6f)
                builder.lineTo(19.4f, 4.6f)
                builder.lineTo(19.4f, 9.6f)
            }

            // Same radius-9 circle as case 14, with a plus centred on (12, 12) whose arms reach
            // 4.2 each way, from 7.8 to 16.2.
            21 -> {
                builder.moveTo(12f, 3f)
                builder.curveTo(16.97f, 3f, 21f, 7.03f, 21f, 12f)
                builder.curveTo(21f, 16.97f, 16.97f, 21f, 12f, 21f)
                builder.curveTo(7.03f, 21f, 3f, 16.97f, 3f, 12f)
                builder.curveTo(3f, 7.03f, 7.03f, 3f, 12f, 3f)
                builder.close()

                builder.moveTo(12f, 7.8f)
                builder.lineTo(12f, 16.2f)

                builder.moveTo(7.8f, 12f)
                builder.lineTo(16.2f, 12f)
            }

            // Open right-pointing chevron: the fallback chevron mirrored about x 12, since 24 −
            // 14.8 = 9.2 and 24 − 8 = 16.
            22 -> {
                builder.moveTo(9.2f, 5.2f)
                builder.lineTo(16f, 12f)
                builder.lineTo(9.2f, 18.8f)
            }

            // Five open subpaths. On the left, verticals at x 7.2 and 11.6 stop at y 9.2 and are
            // joined by a U-curve through (9.4, 11.6), while the middle one at 9.4 runs to 20.6.
            // On the right, a curve bulges from (16.4, 3.4) out to x 19.2 and back to (16.4,
            // 13.4), then runs straight to 20.6.
            23 -> {
                builder.moveTo(7.2f, 3.6f)
                builder.lineTo(7.2f, 9.2f)

                builder.moveTo(11.6f, 3.6f)
                builder.lineTo(11.6f, 9.2f)

                builder.moveTo(9.4f, 3.6f)
                builder.lineTo(9.4f, 20.6f)

                builder.moveTo(7.2f, 9.2f)
                builder.curveTo(7.2f, 10.7f, 8.2f, 11.6f, 9.4f, 11.6f)
                builder.curveTo(10.6f, 11.6f, 11.6f, 10.7f, 11.6f, 9.2f)

                builder.moveTo(16.4f, 3.4f)
                builder.curveTo(18.2f, 5.4f, 19.2f, 7.6f, 19.2f, 9.8f)
                builder.curveTo(19.2f, 11.8f, 18.1f, 13f, 16.4f, 13.4f)
                builder.lineTo(16.4f, 20.6f)
            }

            // Closed seven-vertex outline symmetric about x 12 (3 ↔ 21, 7.5 ↔ 16.5, 4.8 ↔ 19.2). A
            // closed rectangle from (4.4, 15.6) to (19.6, 19.6) follows, whose top overlaps the
            // outline's bottom edge at y 16 by 0.4.
            24 -> {
                builder.moveTo(3f, 7f)
                builder.lineTo(7.5f, 10.5f)
                builder.lineTo(12f, 4.5f)
                builder.lineTo(16.5f, 10.5f)
                builder.lineTo(21f, 7f)
                builder.lineTo(19.2f, 16f)
                builder.lineTo(4.8f, 16f)
                builder.close()

                builder.moveTo(4.4f, 15.6f)
                builder.lineTo(19.6f, 15.6f)
                builder.lineTo(19.6f, 19.6f)
                builder.lineTo(4.4f, 19.6f)
                builder.close()
            }

            // A single open three-point polyline; nothing is closed.
            25 -> {
                builder.moveTo(4.8f, 12.4f)
                builder.lineTo(9.8f, 17.6f)
                builder.lineTo(19.2f, 6.8f)
            }

            // Closed outline symmetric about y 12, with radius-0.8 corners at its left end. Two
            // open arcs follow, centred on y 12. The inner one spans 9.6–14.4 with controls at x
            // 15.9, and the taller outer one spans 7–17 with controls at x 20.1.
            26 -> {
                builder.moveTo(3.4f, 9.8f)
                builder.lineTo(7f, 9.8f)
                builder.lineTo(11.4f, 5.8f)
                builder.lineTo(11.4f, 18.2f)
                builder.lineTo(7f, 14.2f)
                builder.lineTo(3.4f, 14.2f)
                builder.curveTo(3f, 14.2f, 2.6f, 13.8f, 2.6f, 13.4f)
                builder.lineTo(2.6f, 10.6f)
                builder.curveTo(2.6f, 10.2f, 3f, 9.8f, 3.4f, 9.8f)
                builder.close()

                builder.moveTo(14.8f, 9.6f)
                builder.curveTo(15.9f, 10.7f, 15.9f, 13.3f, 14.8f, 14.4f)

                builder.moveTo(18f, 7f)
                builder.curveTo(20.1f, 9.1f, 20.1f, 14.9f, 18f, 17f)
            }

            // Cases 27 and 28 delegate to the helpers below, which append to the same builder as
            // an inline branch would.
            27 -> buildEditPath(builder)

            28 -> buildDotPath(builder)

            else -> {
                // Reached for any index outside 0–28, negative values included, so such an index
                // still yields a shape rather than an empty path. The shape is an open chevron
                // with its point at (8, 12) and arms reaching 6.8 along each axis.
                builder.moveTo(14.8f, 5.2f)
                builder.lineTo(8f, 12f)
                builder.lineTo(14.8f, 18.8f)
            }
        }
    }

    /**
     * Rounded rectangle (3.2, 6.6)–(17, 20.4) with radius 2.6 and an open zigzag inside it. It is
     * preceded by an open stroke running from (7.6, 3.6) right to a radius-2.2 corner and down to
     * (20.8, 14.6), offset 3 above and 3.8 right of the rectangle's edges.
     */
    private fun buildEditPath(builder: PathBuilder) {
        builder.moveTo(7.6f, 3.6f)
        builder.lineTo(18.6f, 3.6f)
        builder.curveTo(19.9f, 3.6f, 20.8f, 4.5f, 20.8f, 5.8f)
        builder.lineTo(20.8f, 14.6f)

        builder.moveTo(5.8f, 6.6f)
        builder.lineTo(14.4f, 6.6f)
        builder.curveTo(15.84f, 6.6f, 17f, 7.76f, 17f, 9.2f)
        builder.lineTo(17f, 17.8f)
        builder.curveTo(17f, 19.24f, 15.84f, 20.4f, 14.4f, 20.4f)
        builder.lineTo(5.8f, 20.4f)
        builder.curveTo(4.36f, 20.4f, 3.2f, 19.24f, 3.2f, 17.8f)
        builder.lineTo(3.2f, 9.2f)
        builder.curveTo(3.2f, 7.76f, 4.36f, 6.6f, 5.8f, 6.6f)
        builder.close()

        // The zigzag ends at (15.6, 17.6), 1.4 inside the right edge at 17 and 2.8 short of the
        // bottom at 20.4, so it stays within the rectangle.
        builder.moveTo(4.8f, 17f)
        builder.lineTo(8.4f, 13.4f)
        builder.lineTo(11.2f, 16.2f)
        builder.lineTo(12.8f, 14.6f)
        builder.lineTo(15.6f, 17.6f)
    }

    /**
     * One closed circle of radius 1.35 centred at (6.9, 10.4), built like each circle in case 1
     * with the same 0.75 control offsets.
     */
    private fun buildDotPath(builder: PathBuilder) {
        builder.moveTo(6.9f, 9.05f)
        builder.curveTo(7.65f, 9.05f, 8.25f, 9.65f, 8.25f, 10.4f)
        builder.curveTo(8.25f, 11.15f, 7.65f, 11.75f, 6.9f, 11.75f)
        builder.curveTo(6.15f, 11.75f, 5.55f, 11.15f, 5.55f, 10.4f)
        builder.curveTo(5.55f, 9.65f, 6.15f, 9.05f, 6.9f, 9.05f)
        builder.close()
    }
}
