/*
 * Provides two draw lambdas chosen by kind, both reading startColor and endColor as packed Color
 * values. Kind 0 draws the content first and then paints a linear gradient over it with SrcIn, so
 * the gradient shows only where content pixels exist. Other kinds build a cached drawing from
 * three glow triples, placed at fixed fractions of the size, and a grid of jittered stars, and
 * pass both to SparkleDrawing.
 */
package app.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.SparkleDrawing

class SparkleDrawModifier(
    val kind: Int,
    val startColor: Long,
    val endColor: Long,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val bar = p1 as ContentDrawScope
                bar.drawContent()
                bar.drawRect(
                    Brush.linearGradient(listOf(Color(startColor.toULong()), Color(endColor.toULong()))),
                    blendMode = BlendMode.SrcIn,
                )
                return Unit
            }

            else -> {
                val cache = p1 as CacheDrawScope
                val w = cache.size.width
                val h = cache.size.height
                // When the area is empty, no stars are generated and DrawCallbacks(11) is cached
                // instead.
                return if (w <= 0f || h <= 0f) {
                    cache.a(DrawCallbacks(11))
                } else {
                    val glows = listOf(
                        Triple(Offset(w * 0.14f, h * 0.06f), w * 0.6f, 1f),
                        Triple(Offset(w * 0.94f, h * 0.4f), w * 0.52f, 0.72f),
                        Triple(Offset(w * 0.28f, h * 0.9f), w * 0.62f, 0.58f),
                    )
                    // Each grid cell is 13 dp in pixels, with a floor of 1 px so both loops always
                    // advance. At density 2.0 a cell is 26 px.
                    val step = (cache.density * 13).coerceAtLeast(1f)
                    val lineWidth = cache.density * 0.6f
                    // Linear congruential generator with a fixed seed, so the star pattern is the same on every redraw.
                    var seed = 0x2545F4914F6CDD1DL
                    val stars = buildList {
                        var y = step * 0.5f
                        while (y < h) {
                            var x = step * 0.5f
                            while (x < w) {
                                seed = seed * 6364136223846793005L + 1442695040888963407L
                                // The top 31 bits of the state are used. Requiring their two
                                // lowest bits to be zero keeps about one cell in four.
                                val bits = (seed ushr 33).toInt()
                                if (bits and 3 == 0) {
                                    // Bits 0–7 and 8–15 shift the star up to half a cell each way,
                                    // so a value of 255 gives x + 0.5·step. Bits 16–21 set the
                                    // second value, which ranges from 0.35 to 1.0.
                                    add(Pair(
                                        Offset(x + ((bits and 0xFF) / 255f - 0.5f) * step, y + ((bits ushr 8 and 0xFF) / 255f - 0.5f) * step),
                                        0.35f + ((bits ushr 16 and 0x3F) / 63f) * 0.65f,
                                    ))
                                }
                                x += step
                            }
                            y += step
                        }
                    }
                    cache.a(SparkleDrawing(glows, stars, w, h, startColor, endColor, lineWidth))
                }
            }
        }
    }
}
