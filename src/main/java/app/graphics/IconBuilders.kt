package app.graphics

import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.AppTheme
import app.icons.IconPaths

// The icon and paper drawing helpers UiActionDispatcher reaches under app.graphics: the path families of app.icons,
// and the two families only its icons use (arrow up, download, cookie; ellipsis, description).

typealias GlyphPaths = app.icons.GlyphPaths
typealias ShapePaths = app.icons.ShapePaths

/** Adds a drawer's path to an icon: the outline (stroked, as the app's icons are), or the filled overlay. */
object IconBuilders {
    @JvmStatic fun addPath(builder: q0.e_2, drawer: (PathBuilder) -> Unit) = IconPaths.stroke(builder, drawer)
    @JvmStatic fun addOverlayPath(builder: q0.e_2, drawer: (PathBuilder) -> Unit) = IconPaths.fill(builder, drawer)
}

/** Colours of the paper drawings. */
object Palette {
    /** The faint ruled lines of a note page. */
    @JvmStatic fun ruleLineColor(): Long = AppTheme.borderSubtle()
}

/** Lines: 13 arrow up, 15 download, 28 cookie outline, 29 its chips. */
class LinePaths(private val index: Int) : (PathBuilder) -> Unit {
    override fun invoke(p: PathBuilder): Unit = with(p) {
        when (index) {
            13 -> { moveTo(12f, 20f); lineTo(12f, 4f); moveTo(6f, 10f); lineTo(12f, 4f); lineTo(18f, 10f) }
            15 -> { moveTo(12f, 3f); lineTo(12f, 15f); moveTo(7f, 10f); lineTo(12f, 15f); lineTo(17f, 10f); moveTo(4f, 19f); lineTo(20f, 19f) }
            28 -> { moveTo(21f, 12f); curveTo(21f, 17f, 17f, 21f, 12f, 21f); curveTo(7f, 21f, 3f, 17f, 3f, 12f); curveTo(3f, 7f, 7f, 3f, 12f, 3f)
                curveTo(12f, 5.5f, 14f, 7f, 16f, 7f); curveTo(16f, 9f, 18.5f, 11f, 21f, 12f) }
            else -> { dot(8.5f, 10f); dot(10f, 15.5f); dot(15f, 14f) }
        }
    }

    private fun PathBuilder.dot(cx: Float, cy: Float) {
        moveTo(cx - 1.2f, cy); arcTo(1.2f, 1.2f, 0f, true, true, cx + 1.2f, cy); arcTo(1.2f, 1.2f, 0f, true, true, cx - 1.2f, cy); close()
    }
}

/** Details, filled: 22 three dots, 12 a page with two lines and a folded corner (inner parts wind the other way). */
class DetailPaths(private val index: Int) : (PathBuilder) -> Unit {
    override fun invoke(p: PathBuilder): Unit = with(p) {
        if (index == 22) {
            for (x in floatArrayOf(6f, 12f, 18f)) { moveTo(x - 2f, 12f); arcTo(2f, 2f, 0f, true, true, x + 2f, 12f); arcTo(2f, 2f, 0f, true, true, x - 2f, 12f); close() }
        } else {
            moveTo(14f, 2f); lineTo(6f, 2f); quadTo(4f, 2f, 4f, 4f); lineTo(4f, 20f); quadTo(4f, 22f, 6f, 22f); lineTo(18f, 22f)
            quadTo(20f, 22f, 20f, 20f); lineTo(20f, 8f); close()
            moveTo(16f, 18f); lineTo(8f, 18f); lineTo(8f, 16f); lineTo(16f, 16f); close()
            moveTo(16f, 14f); lineTo(8f, 14f); lineTo(8f, 12f); lineTo(16f, 12f); close()
            moveTo(13f, 9f); lineTo(13f, 3.5f); lineTo(18.5f, 9f); close()
        }
    }
}
