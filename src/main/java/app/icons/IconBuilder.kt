/*
 * Emits icon content into the receiver according to kind. Kinds 0 to 21 cast it to
 * ImageVector.Builder and add one stroked path, or a stroked path and then a filled one, handing
 * the geometry to another path function object: SymbolPaths, FigurePaths, GlyphPaths, ShapePaths,
 * or an IconBuilder of kind 22 or higher. Those higher kinds cast the receiver to PathBuilder and
 * issue path commands whose coordinates all lie between 2 and 21.4 on both axes. The receiver's
 * type must match the kind, or the cast throws ClassCastException.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

// Kinds 0 to 21 fill an icon builder; kinds 22 and up draw a single path.
class IconBuilder(
    private val kind: Int,
) : Function1<Any, Unit> {
    /**
     * The receiver is typed Any so that one class can serve both builder kinds; the kind alone
     * decides which cast is made.
     */
    override fun invoke(receiver: Any) {
        // Any kind not listed, including 29 and negative values, falls to else, which casts to
        // PathBuilder and draws one closed outline.
        when (kind) {
            0 -> (receiver as ImageVector.Builder).strokePath(SymbolPaths(14))
            1 -> (receiver as ImageVector.Builder).strokePath(FigurePaths(5))
            // Kinds 2, 4, 11 and 21 take their geometry from this same class, through kinds 22, 27
            // with 28, 29 (the else branch) and 25.
            2 -> (receiver as ImageVector.Builder).strokePath(IconBuilder(22))
            // The fill path is added after the stroke path, so the fill is painted on top of it.
            3 -> with(receiver as ImageVector.Builder) { strokePath(ShapePaths(4)); fillPath(ShapePaths(5)) }
            // Kind 27 supplies an outlined rounded rectangle, and kind 28 a filled triangle that
            // hangs from its top edge at y 6.2 down to (12, 13.4).
            4 -> with(receiver as ImageVector.Builder) { strokePath(IconBuilder(27)); fillPath(IconBuilder(28)) }
            5 -> (receiver as ImageVector.Builder).strokePath(SymbolPaths(11))
            6 -> with(receiver as ImageVector.Builder) { strokePath(GlyphPaths(1)); fillPath(GlyphPaths(2)) }
            7 -> (receiver as ImageVector.Builder).strokePath(GlyphPaths(5))
            8 -> (receiver as ImageVector.Builder).strokePath(GlyphPaths(18))
            9 -> (receiver as ImageVector.Builder).strokePath(SymbolPaths(18))
            10 -> with(receiver as ImageVector.Builder) { strokePath(FigurePaths(8)); fillPath(FigurePaths(9)) }
            11 -> with(receiver as ImageVector.Builder) { strokePath(IconBuilder(29)); fillPath(GlyphPaths(0)) }
            12 -> with(receiver as ImageVector.Builder) { strokePath(ShapePaths(1)); fillPath(ShapePaths(2)) }
            13 -> (receiver as ImageVector.Builder).strokePath(ShapePaths(16))
            14 -> with(receiver as ImageVector.Builder) { strokePath(SymbolPaths(4)); fillPath(SymbolPaths(5)) }
            15 -> (receiver as ImageVector.Builder).strokePath(FigurePaths(6))
            16 -> (receiver as ImageVector.Builder).strokePath(GlyphPaths(14))
            17 -> (receiver as ImageVector.Builder).strokePath(GlyphPaths(27))
            18 -> (receiver as ImageVector.Builder).strokePath(FigurePaths(23))
            19 -> (receiver as ImageVector.Builder).strokePath(SymbolPaths(15))
            20 -> with(receiver as ImageVector.Builder) { strokePath(FigurePaths(18)); fillPath(FigurePaths(19)) }
            21 -> (receiver as ImageVector.Builder).strokePath(IconBuilder(25))
            // Four cubic curves make a circle of radius 7.6 centred at (12, 13.4); the control
            // offset 4.2 is 4.2/7.6 ≈ 0.55 of the radius, the usual ratio for a quarter circle.
            // Open strokes follow: a bent line from (12, 10) through (12, 13.6) to (14.8, 15.2),
            // two arcs near the top corners, and two short diagonal legs at the bottom.
            22 -> with(receiver as PathBuilder) { moveTo(12f, 5.8f); curveTo(16.2f, 5.8f, 19.6f, 9.2f, 19.6f, 13.4f); curveTo(19.6f, 17.6f, 16.2f, 21.0f, 12f, 21.0f); curveTo(7.8f, 21.0f, 4.4f, 17.6f, 4.4f, 13.4f); curveTo(4.4f, 9.2f, 7.8f, 5.8f, 12f, 5.8f); moveTo(12f, 10.0f); lineTo(12f, 13.6f); lineTo(14.8f, 15.2f); moveTo(3.6f, 5.4f); curveTo(4.2f, 3.7f, 5.6f, 2.4f, 7.3f, 2.0f); moveTo(20.4f, 5.4f); curveTo(19.8f, 3.7f, 18.4f, 2.4f, 16.7f, 2.0f); moveTo(5.4f, 19.6f); lineTo(3.6f, 21.4f); moveTo(18.6f, 19.6f); lineTo(20.4f, 21.4f) }
            // A diagonal from (6.8, 17.2) to (17, 7), plus an L-shaped corner meeting at (17.1,
            // 6.9), makes a head that points up and to the right.
            23 -> with(receiver as PathBuilder) { moveTo(6.8f, 17.2f); lineTo(17.0f, 7.0f); moveTo(9.6f, 6.9f); lineTo(17.1f, 6.9f); lineTo(17.1f, 14.4f) }
            // A circle of radius 5 at (12, 12), with control offset 2.76 (0.552 of 5), and eight
            // rays 2.4 long set between radius 6.8 and 9.2 from the centre.
            24 -> with(receiver as PathBuilder) { moveTo(12f, 7.0f); curveTo(14.76f, 7.0f, 17.0f, 9.24f, 17.0f, 12.0f); curveTo(17.0f, 14.76f, 14.76f, 17.0f, 12f, 17.0f); curveTo(9.24f, 17.0f, 7.0f, 14.76f, 7.0f, 12.0f); curveTo(7.0f, 9.24f, 9.24f, 7.0f, 12f, 7.0f); moveTo(18.8f, 12.0f); lineTo(21.2f, 12.0f); moveTo(2.8f, 12.0f); lineTo(5.2f, 12.0f); moveTo(12f, 18.8f); lineTo(12f, 21.2f); moveTo(12f, 2.8f); lineTo(12f, 5.2f); moveTo(16.8f, 16.8f); lineTo(18.5f, 18.5f); moveTo(5.5f, 5.5f); lineTo(7.2f, 7.2f); moveTo(16.8f, 7.2f); lineTo(18.5f, 5.5f); moveTo(5.5f, 18.5f); lineTo(7.2f, 16.8f) }
            // A rounded rectangle with corner radius 2.8, a trapezoid from y 6.4 up to y 3.2 on
            // its top edge, and a circle of radius 3.6 at (12, 13). The final close() closes only
            // that last circle.
            25 -> with(receiver as PathBuilder) { moveTo(5.6f, 6.4f); lineTo(18.4f, 6.4f); curveTo(19.95f, 6.4f, 21.2f, 7.65f, 21.2f, 9.2f); lineTo(21.2f, 16.8f); curveTo(21.2f, 18.35f, 19.95f, 19.6f, 18.4f, 19.6f); lineTo(5.6f, 19.6f); curveTo(4.05f, 19.6f, 2.8f, 18.35f, 2.8f, 16.8f); lineTo(2.8f, 9.2f); curveTo(2.8f, 7.65f, 4.05f, 6.4f, 5.6f, 6.4f); moveTo(8.6f, 6.4f); lineTo(9.6f, 4.0f); curveTo(9.8f, 3.5f, 10.3f, 3.2f, 10.8f, 3.2f); lineTo(13.2f, 3.2f); curveTo(13.7f, 3.2f, 14.2f, 3.5f, 14.4f, 4.0f); lineTo(15.4f, 6.4f); moveTo(12f, 9.4f); curveTo(13.99f, 9.4f, 15.6f, 11.01f, 15.6f, 13.0f); curveTo(15.6f, 14.99f, 13.99f, 16.6f, 12f, 16.6f); curveTo(10.01f, 16.6f, 8.4f, 14.99f, 8.4f, 13.0f); curveTo(8.4f, 11.01f, 10.01f, 9.4f, 12f, 9.4f); close() }
            // A closed circle of radius 3.6 at (10, 8.4), an open curve rising from (3.6, 20.6),
            // and a horizontal line at y 8.4 from x 15.4 to 21.4.
            26 -> with(receiver as PathBuilder) { moveTo(10.0f, 4.8f); curveTo(11.99f, 4.8f, 13.6f, 6.41f, 13.6f, 8.4f); curveTo(13.6f, 10.39f, 11.99f, 12.0f, 10.0f, 12.0f); curveTo(8.01f, 12.0f, 6.4f, 10.39f, 6.4f, 8.4f); curveTo(6.4f, 6.41f, 8.01f, 4.8f, 10.0f, 4.8f); close(); moveTo(3.6f, 20.6f); curveTo(3.6f, 16.6f, 6.4f, 14.4f, 10.0f, 14.4f); curveTo(11.5f, 14.4f, 12.9f, 14.9f, 14.0f, 15.7f); moveTo(15.4f, 8.4f); lineTo(21.4f, 8.4f) }
            // The same rounded rectangle outline as in kind 25, but spanning y 6.2 to 18.2 instead
            // of 6.4 to 19.6.
            27 -> with(receiver as PathBuilder) { moveTo(5.6f, 6.2f); lineTo(18.4f, 6.2f); curveTo(19.95f, 6.2f, 21.2f, 7.45f, 21.2f, 9.0f); lineTo(21.2f, 15.4f); curveTo(21.2f, 16.95f, 19.95f, 18.2f, 18.4f, 18.2f); lineTo(5.6f, 18.2f); curveTo(4.05f, 18.2f, 2.8f, 16.95f, 2.8f, 15.4f); lineTo(2.8f, 9.0f); curveTo(2.8f, 7.45f, 4.05f, 6.2f, 5.6f, 6.2f); close() }
            28 -> with(receiver as PathBuilder) { moveTo(5.9f, 6.2f); lineTo(12f, 13.4f); lineTo(18.1f, 6.2f); close() }
            else -> with(receiver as PathBuilder) { moveTo(12f, 3.0f); curveTo(7.0f, 3.0f, 3.0f, 7.0f, 3.0f, 12f); curveTo(3.0f, 17.0f, 7.0f, 21.0f, 12f, 21.0f); curveTo(13.0f, 21.0f, 13.7f, 20.3f, 13.7f, 19.4f); curveTo(13.7f, 18.9f, 13.5f, 18.5f, 13.2f, 18.1f); curveTo(12.9f, 17.7f, 12.7f, 17.3f, 12.7f, 16.8f); curveTo(12.7f, 16.0f, 13.3f, 15.4f, 14.1f, 15.4f); lineTo(15.8f, 15.4f); curveTo(18.7f, 15.4f, 21.0f, 13.0f, 21.0f, 10.2f); curveTo(21.0f, 6.2f, 16.9f, 3.0f, 12f, 3.0f); close() }
        }
    }
}
