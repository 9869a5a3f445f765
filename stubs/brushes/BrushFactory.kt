// Stand-in alias for androidx.compose.ui.graphics.Brush.Companion as the code names it (brushes.BrushFactory):
// radialGradient(colors, center, radius, mask) with the tile mode defaulted, radialGradientOf(stops, center, radius).
package brushes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import graphics.Color2

object BrushFactory {
    @JvmStatic fun radialGradient(colors: List<Color2>, center: Long, radius: Float, mask: Int): Brush =
        Brush.radialGradient(colors.map { it.color }, Offset(center), radius)

    @JvmStatic fun radialGradientOf(stops: Array<Pair<Float, Color2>>, center: Long, radius: Float): Brush =
        Brush.radialGradient(*stops.map { it.first to it.second.color }.toTypedArray(), center = Offset(center), radius = radius)
}
