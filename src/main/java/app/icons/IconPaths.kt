/*
 * Draws the icon shapes as drawers. Each class takes an index, and when invoked on a PathBuilder
 * it adds that index's subpaths; any unlisted index falls back to the else shape. IconPaths.stroke
 * and fill run a drawer on a fresh PathBuilder and pass its nodes on. strokePath and fillPath do
 * the same through Compose's ImageVector.Builder.path with black paint. Shared private helpers
 * build the figures, so changing one of them moves every icon that uses it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path

// The icon path families by the names the icon styles use. Three are the drawers in this package; the other
// five are drawn below. Every path lies in the 24×24 icon box; outlines are stroked 1.8 wide with round ends.

internal typealias PathSegments = IconPath
internal typealias PathPieces = IconPathDrawer
typealias PathParts = IconPathFactory
typealias PathShapes = IconBuilder

/**
 * The outline width shared by stroke and strokePath; changing it changes every outlined icon.
 */
private const val STROKE = 1.8f

/** Adds one drawer's path to an icon builder, as an outline or as a fill. */
object IconPaths {
    /**
     * A new PathBuilder per call means each drawer starts from an empty path; only the nodes it
     * adds are passed on, along with STROKE.
     */
    @JvmStatic fun stroke(builder: q0.e_2, drawer: (PathBuilder) -> Unit) {
        q0.e_2.a(builder, PathBuilder().apply(drawer).nodes, null, k0.Z_2(k0.w_2.b), STROKE, 1, 1, 0f, 8 or 1024)
    }

    /**
     * Same as stroke, but passes 0f where stroke passes STROKE.
     */
    @JvmStatic fun fill(builder: q0.e_2, drawer: (PathBuilder) -> Unit) {
        q0.e_2.a(builder, PathBuilder().apply(drawer).nodes, k0.Z_2(k0.w_2.b), null, 0f, 0, 0, 0f, 32 or 128 or 256 or 512 or 1024)
    }
}

/**
 * Adds a black outline path, STROKE wide with round caps and joins and no fill.
 */
fun ImageVector.Builder.strokePath(drawer: (PathBuilder) -> Unit): ImageVector.Builder =
    path(stroke = SolidColor(Color.Black), strokeLineWidth = STROKE, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        pathBuilder = drawer)

fun ImageVector.Builder.fillPath(drawer: (PathBuilder) -> Unit): ImageVector.Builder =
    path(fill = SolidColor(Color.Black), pathBuilder = drawer)

/**
 * Approximates a circle with four cubic curves, top to right to bottom to left, which runs
 * clockwise on screen. With r = 9, each control point sits 4.968 from its axis point.
 */
private fun PathBuilder.circle(cx: Float, cy: Float, r: Float) {
    val k = r * 0.552f
    moveTo(cx, cy - r); curveTo(cx + k, cy - r, cx + r, cy - k, cx + r, cy); curveTo(cx + r, cy + k, cx + k, cy + r, cx, cy + r)
    curveTo(cx - k, cy + r, cx - r, cy + k, cx - r, cy); curveTo(cx - r, cy - k, cx - k, cy - r, cx, cy - r); close()
}

/**
 * A rounded rectangle with quadratic corners of radius rad. A rad of 0 gives square corners. A rad
 * above half the width or height makes the edges cross. For example, box(3f, 6f, 21f, 18f, 2f)
 * runs its top edge from x 5 to x 19.
 */
private fun PathBuilder.box(l: Float, t: Float, r: Float, b: Float, rad: Float = 0f) {
    moveTo(l + rad, t); lineTo(r - rad, t); quadTo(r, t, r, t + rad); lineTo(r, b - rad); quadTo(r, b, r - rad, b)
    lineTo(l + rad, b); quadTo(l, b, l, b - rad); lineTo(l, t + rad); quadTo(l, t, l + rad, t); close()
}

/** Open polyline through x,y pairs. */
private fun PathBuilder.poly(vararg p: Float) {
    // Needs a non-empty, even number of coordinates; an odd or empty list reads past the end and
    // throws.
    moveTo(p[0], p[1]); var i = 2
    while (i < p.size) { lineTo(p[i], p[i + 1]); i += 2 }
}

/**
 * Closes back to the first point, so the last pair need not repeat it.
 */
private fun PathBuilder.shape(vararg p: Float) { poly(*p); close() }

private fun PathBuilder.heart() {
    // Symmetric about x 12, with the point at (12, 20) and the top dip at (12, 7).
    moveTo(12f, 20f); curveTo(5f, 15f, 3f, 11.5f, 3f, 8.5f); curveTo(3f, 6f, 5f, 4f, 7.5f, 4f); curveTo(9.5f, 4f, 11f, 5.2f, 12f, 7f)
    curveTo(13f, 5.2f, 14.5f, 4f, 16.5f, 4f); curveTo(19f, 4f, 21f, 6f, 21f, 8.5f); curveTo(21f, 11.5f, 19f, 15f, 12f, 20f); close()
}

/**
 * An 18 by 12 box with corners of radius 2, plus a V-shaped flap from the top edge down to (12,
 * 13).
 */
private fun PathBuilder.envelope() { box(3f, 6f, 21f, 18f, 2f); poly(3.5f, 7f, 12f, 13f, 20.5f, 7f) }

/** Outlines: trophy, photo stack, image, printer, star, back arrow, pencil, info, copy, heart. */
class PathOutlines(private val index: Int) : (PathBuilder) -> Unit {
    /**
     * Some entries are parts of larger figures. Index 1's box sits under index 0's stem, which
     * ends at y 18, and index 17's dot sits above index 16's stem. An unlisted index, such as 4,
     * draws the three-dot row.
     */
    override fun invoke(p: PathBuilder): Unit = with(p) {
        when (index) {
            0 -> { poly(7f, 4f, 17f, 4f, 17f, 9f); curveTo(17f, 12f, 15f, 14f, 12f, 14f); curveTo(9f, 14f, 7f, 12f, 7f, 9f); close()
                poly(7f, 6f, 4f, 6f, 4f, 8f); curveTo(4f, 10f, 5.5f, 11f, 7.5f, 11f); poly(17f, 6f, 20f, 6f, 20f, 8f)
                curveTo(20f, 10f, 18.5f, 11f, 16.5f, 11f); poly(12f, 14f, 12f, 18f) }
            1 -> box(8f, 18f, 16f, 20.5f, 1f)
            2 -> { box(7f, 3f, 21f, 17f, 2f); poly(3f, 7f, 3f, 21f, 17f, 21f); poly(7f, 14f, 11f, 10f, 14f, 13f, 16f, 11f, 21f, 16f) }
            3 -> { box(3f, 5f, 21f, 19f, 2f); poly(3f, 16f, 8f, 11f, 12f, 15f, 15f, 12f, 21f, 18f); circle(16f, 9f, 1.5f) }
            6 -> { box(4f, 9f, 20f, 17f, 2f); poly(7f, 9f, 7f, 4f, 17f, 4f, 17f, 9f) }
            7 -> box(8f, 14f, 16f, 20f, 1f)
            8 -> shape(12f, 3f, 14.6f, 8.8f, 21f, 9.4f, 16.2f, 13.6f, 17.6f, 20f, 12f, 16.7f, 6.4f, 20f, 7.8f, 13.6f, 3f, 9.4f, 9.4f, 8.8f)
            9 -> { poly(20f, 12f, 4f, 12f); poly(10f, 6f, 4f, 12f, 10f, 18f) }
            13 -> { shape(4f, 20f, 4f, 16f, 15f, 5f, 19f, 9f, 8f, 20f); poly(13f, 7f, 17f, 11f) }
            16 -> { circle(12f, 12f, 9f); poly(12f, 11f, 12f, 17f) }
            17 -> circle(12f, 7.8f, 1.2f)
            19 -> { box(8f, 8f, 20f, 20f, 2f); poly(16f, 8f, 16f, 4f, 4f, 4f, 4f, 16f, 8f, 16f) }
            21 -> heart()
            else -> { circle(6f, 12f, 1.3f); circle(12f, 12f, 1.3f); circle(18f, 12f, 1.3f) }
        }
    }
}

/** Symbols: list, receipt, hand, neutral face, female sign. */
class SymbolPaths(private val index: Int) : (PathBuilder) -> Unit {
    /**
     * Index 5's dots at x 6.5 line up with index 4's lines at y 9, 13 and 17.
     */
    override fun invoke(p: PathBuilder): Unit = with(p) {
        when (index) {
            4 -> { box(3f, 4f, 21f, 20f, 2f); poly(9f, 9f, 17f, 9f); poly(9f, 13f, 17f, 13f); poly(9f, 17f, 14f, 17f) }
            5 -> { circle(6.5f, 9f, 0.9f); circle(6.5f, 13f, 0.9f); circle(6.5f, 17f, 0.9f) }
            11 -> { shape(6f, 3f, 18f, 3f, 18f, 21f, 15f, 19f, 12f, 21f, 9f, 19f, 6f, 21f); poly(9f, 8f, 15f, 8f); poly(9f, 12f, 15f, 12f) }
            14 -> { box(6f, 10f, 18f, 21f, 4f); poly(8.5f, 10f, 8.5f, 5f); poly(11.5f, 10f, 11.5f, 3.5f); poly(14.5f, 10f, 14.5f, 4.5f)
                poly(6f, 14f, 3.5f, 11.5f) }
            15 -> { circle(12f, 12f, 9f); poly(8.5f, 15f, 15.5f, 15f); circle(9f, 9.5f, 0.6f); circle(15f, 9.5f, 0.6f) }
            else -> { circle(12f, 9f, 5f); poly(12f, 14f, 12f, 21f); poly(9f, 18f, 15f, 18f) }
        }
    }
}

/** Figures: verified badge, bin, unread mail, chat bubbles, cutlery. */
class FigurePaths(private val index: Int) : (PathBuilder) -> Unit {
    /**
     * Index 9's dot at (19, 6) sits at the top right of index 8's box, which ends at x 17. Indices
     * 18 and 19 are the two bubbles.
     */
    override fun invoke(p: PathBuilder): Unit = with(p) {
        when (index) {
            5 -> { circle(12f, 12f, 8.5f); poly(8.5f, 12.2f, 11f, 14.5f, 15.5f, 9.5f) }
            6 -> { poly(4f, 7f, 20f, 7f); box(6.5f, 7f, 17.5f, 20f, 2f); poly(10f, 4f, 14f, 4f); poly(10f, 11f, 10f, 16f); poly(14f, 11f, 14f, 16f) }
            8 -> { box(3f, 6f, 17f, 18f, 2f); poly(3.5f, 7f, 10f, 12f, 16.5f, 7f) }
            9 -> circle(19f, 6f, 2.5f)
            18 -> { box(3f, 4f, 15f, 13f, 2f); poly(6f, 13f, 6f, 16f, 9f, 13f) }
            19 -> { box(10f, 9f, 21f, 17f, 2f); shape(17f, 17f, 18f, 20f, 14f, 17f) }
            else -> { poly(7f, 3f, 7f, 21f); poly(5f, 3f, 5f, 8f, 9f, 8f, 9f, 3f); shape(16f, 21f, 16f, 3f, 19f, 8f, 19f, 13f, 16f, 13f) }
        }
    }
}

/** Glyphs: palette dots, drop, banknote, cloud, open book. */
class GlyphPaths(private val index: Int) : (PathBuilder) -> Unit {
    /**
     * Index 2 traces only the drop's right side, from (12, 21) up to (12, 3), then closes down x
     * 12, so it covers half of index 1.
     */
    override fun invoke(p: PathBuilder): Unit = with(p) {
        when (index) {
            0 -> { circle(8f, 10f, 1.2f); circle(12f, 7.5f, 1.2f); circle(16f, 10f, 1.2f) }
            1 -> { moveTo(12f, 3f); curveTo(16f, 8f, 18.5f, 11f, 18.5f, 14.5f); curveTo(18.5f, 18f, 15.6f, 21f, 12f, 21f)
                curveTo(8.4f, 21f, 5.5f, 18f, 5.5f, 14.5f); curveTo(5.5f, 11f, 8f, 8f, 12f, 3f); close() }
            2 -> { moveTo(12f, 21f); curveTo(15.6f, 21f, 18.5f, 18f, 18.5f, 14.5f); curveTo(18.5f, 11f, 16f, 8f, 12f, 3f); close() }
            5 -> { box(2f, 6f, 22f, 18f, 2f); circle(12f, 12f, 3f) }
            18 -> { moveTo(7f, 18f); lineTo(17.5f, 18f); curveTo(20f, 18f, 21.5f, 16.2f, 21.5f, 14f); curveTo(21.5f, 11.8f, 19.8f, 10f, 17.6f, 10f)
                curveTo(17f, 7f, 14.6f, 5f, 11.8f, 5f); curveTo(8.6f, 5f, 6f, 7.4f, 5.8f, 10.5f); curveTo(3.9f, 11f, 2.5f, 12.6f, 2.5f, 14.4f)
                curveTo(2.5f, 16.4f, 4.5f, 18f, 7f, 18f); close() }
            27 -> { shape(3f, 5f, 11f, 6.5f, 11f, 20f, 3f, 18.5f); shape(21f, 5f, 13f, 6.5f, 13f, 20f, 21f, 18.5f) }
            else -> circle(12f, 12f, 8f)
        }
    }
}

/** Shapes: shield, piggy bank, read mail. */
class ShapePaths(private val index: Int) : (PathBuilder) -> Unit {
    /**
     * Index 5's dot at (15, 11.5) lies inside index 4's body. Unlisted indices draw the envelope.
     */
    override fun invoke(p: PathBuilder): Unit = with(p) {
        when (index) {
            1 -> shape(12f, 3f, 20f, 6f, 19f, 13f, 12f, 21f, 5f, 13f, 4f, 6f)
            2 -> circle(12f, 11f, 2f)
            4 -> { box(4f, 8f, 19f, 18f, 5f); poly(7f, 18f, 7f, 21f); poly(16f, 18f, 16f, 21f); poly(10f, 8f, 10f, 5.5f, 13f, 8f)
                poly(19f, 12f, 21f, 11f) }
            5 -> circle(15f, 11.5f, 0.9f)
            else -> envelope()
        }
    }
}

/** Segments the icon drawers add through a helper: a quadratic curve, and a separate straight stroke. */
object PathHelper {
    @JvmStatic fun quadTo(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) { builder.quadTo(x1, y1, x2, y2) }
    /**
     * Each call starts a new subpath with moveTo, so lines drawn one after another are not joined.
     */
    @JvmStatic fun line(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) { builder.moveTo(x1, y1); builder.lineTo(x2, y2) }
    @JvmStatic fun beginSegment(builder: q0.h_2, x1: Float, y1: Float, x2: Float, y2: Float) { builder.h(x1, y1).f(x2, y2) }
}
