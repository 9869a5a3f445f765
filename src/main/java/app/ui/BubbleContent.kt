/*
 * Paints a time-of-day wallpaper: a vertical gradient picked by the current day period and theme,
 * two corner glows tinted with the bubble colors, then a period accent, which is a warm glow at
 * dawn, a sun at dusk, or a moon, stars and a shooting star at night. Dawn and dusk accents appear
 * only in light mode. The only animated input is wallpaperAlphaState, read on every draw and used
 * as a time phase. reduceMotion freezes the star twinkle and drops the shooting star.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sin
import app.icons.AppTheme

/**
 * Implementing (DrawScope) -> Unit lets an instance be used wherever a DrawScope drawing lambda is
 * expected. Every input except wallpaperAlphaState is fixed at construction.
 */
class BubbleContent(
    private val isDarkModeState: Boolean,
    private val bubbleColorState: Color,
    private val secondaryBubbleColorState: Color,
    private val wallpaperAlphaState: FloatState,
    private val reduceMotionState: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val reduceMotion = reduceMotionState

            val w = size.width
            val h = size.height
            val period = TimeOfDayHelper.currentDayPeriod()
            val lightSurface = AppTheme.lightSurface
            val darkSurface = AppTheme.darkSurface

            // Or-ing 0xFF000000 forces each period color fully opaque. It is then blended 30%
            // toward the light surface and 7% toward the dark surface to soften it.
            val dynamicGradient = (if (isDarkModeState) period.darkColors else period.lightColors).map {
                lerp(lerp(Color(it or 0xFF000000L), lightSurface, 0.30f), darkSurface, 0.07f)
            }
            drawRect(Brush.verticalGradient(dynamicGradient))

            // Radius follows width but is capped at 560dp. For example, a 400px-wide canvas gives
            // 420px unless 560dp converts to less.
            val bigR = min(w * 1.05f, 560.dp.toPx())
            // Top-left glow: its alpha is fixed at 0.16 in dark mode, and in light mode it comes
            // from the period.
            drawCircle(
                Brush.radialGradient(
                    listOf(bubbleColorState.copy(alpha = if (isDarkModeState) 0.16f else period.topAlpha), Color.Transparent),
                    center = Offset.Zero,
                    radius = bigR
                ),
                radius = bigR,
                center = Offset.Zero,
            )
            val sideR = min(w * 1.15f, 600.dp.toPx())
            // Bottom-right glow mirrors the top-left one, using the secondary color and the
            // period's bottomAlpha.
            drawCircle(
                Brush.radialGradient(
                    listOf(
                        secondaryBubbleColorState.copy(
                            alpha = if (isDarkModeState) 0.18f else period.bottomAlpha
                        ), Color.Transparent
                    ),
                    center = Offset(w, h), radius = sideR
                ),
                center = Offset(w, h),
                radius = sideR,
            )

            when (period) {
                DayPeriod.DAWN -> if (!isDarkModeState) {
                    val r = min(w * 0.75f, 430.dp.toPx())
                    drawCircle(Brush.radialGradient(listOf(Color(1f, 0.85f, 0.62f, 0.22f), Color.Transparent), Offset(w * 0.72f, h * 0.12f), r), r, Offset(w * 0.72f, h * 0.12f))
                }
                DayPeriod.NIGHT -> {
                    val c = Offset(w * 0.80f, h * 0.15f)
                    val coreR = min(w * 0.15f, 64.dp.toPx())
                    drawCircle(Brush.radialGradient(listOf(Color.White.copy(alpha = 0.16f), Color.Transparent), c, coreR * 2.6f), coreR * 2.6f, c)
                    // Moon disc of radius coreR/2. Its gradient centre is shifted up and left of
                    // the disc centre, so the grey stop falls toward the lower-right edge.
                    drawCircle(Brush.radialGradient(listOf(Color.White, Color(0xFFD1D1D1)), Offset(c.x - coreR * 0.14f, c.y - coreR * 0.18f), coreR * 0.72f), coreR / 2f, c)

                    val phase = wallpaperAlphaState.floatValue
                    repeat(40) { index ->
                        // Each star has its own seed so positions stay stable between frames
                        var seed = index * 7919L + 20260921L
                        fun nextRandom(): Float {
                            // 64-bit multiply-add step that wraps on overflow. The top 24 bits
                            // (ushr 40) divided by 2^24 give a float in [0, 1).
                            seed = seed * 6364136223846793005L + 1442695040888963407L
                            return (seed ushr 40).toFloat() / (1L shl 24).toFloat()
                        }
                        val left = nextRandom()
                        // Stars stay in the top 72% of the height.
                        val top = nextRandom() * 0.72f
                        // Star radius ranges from 0.5dp up to just under 1.9dp.
                        val size = 0.5f + nextRandom() * 1.4f
                        // The sine is mapped to [0, 1], so alpha swings between 0.28 and 0.72.
                        // Offsetting by index*0.9 puts each star out of step with its neighbours.
                        val alpha = if (reduceMotion) 0.5f else 0.28f + (sin(index * 0.9f + phase / 2.8f) * 0.5f + 0.5f) * 0.44f
                        drawCircle(Color.White, radius = size.dp.toPx(), center = Offset(w * left, h * top), alpha = alpha)
                    }

                    // Shooting star during the first 1.1 units of every 14-unit cycle
                    if (!reduceMotion) {
                        // For example, phase 28.55 gives cycle 0.55 and progress 0.5. Phase 29.5
                        // gives cycle 1.5, so nothing is drawn.
                        val cycle = phase % 14f
                        if (cycle < 1.1f) {
                            val progress = cycle / 1.1f
                            // floor(phase/14) changes once per cycle, so each cycle's streak
                            // starts at a different x between 0.76w and 0.92w.
                            val start = Offset((sin(floor(phase / 14f) * 7.31f) * 0.08f + 0.84f) * w, h * 0.07f)
                            val dx = -w * 0.42f
                            val dy = h * 0.2f
                            // The head travels 0.42w left and 0.2h down over one cycle. The tail
                            // trails 16% of that path behind it.
                            val head = Offset(dx * progress + start.x, dy * progress + start.y)
                            val tail = Offset(head.x - dx * 0.16f, head.y - dy * 0.16f)
                            // Fade is 0 at both ends of the streak and 1 at its midpoint.
                            val fade = sin(progress * PI.toFloat())
                            drawLine(
                                Brush.linearGradient(listOf(Color.White, Color.Transparent), start = head, end = tail),
                                start = tail,
                                end = head,
                                strokeWidth = 1.5.dp.toPx(),
                                cap = StrokeCap.Round,
                                alpha = fade * 0.9f,
                            )
                            drawCircle(Color.White, radius = 1.6.dp.toPx(), center = head, alpha = fade)
                        }
                    }
                }
                DayPeriod.DUSK -> if (!isDarkModeState) {
                    // The dusk sun has a halo three times its radius around a disc of half its
                    // radius.
                    val r = min(w * 0.17f, 72.dp.toPx())
                    val c = Offset(w * 0.76f, h * 0.17f)
                    drawCircle(Brush.radialGradient(listOf(Color(1f, 0.62f, 0.30f, 0.28f), Color.Transparent), c, r * 3f), r * 3f, c)
                    drawCircle(
                        Brush.radialGradient(
                            listOf(
                                Color(1f, 0.85f, 0.58f),
                                Color(1f, 0.55f, 0.28f)
                            ), Offset(c.x, c.y - r * 0.12f), r * 0.75f
                        ), r * 0.5f, c
                    )
                }
                // Daytime gets no accent beyond the gradient and the corner glows.
                DayPeriod.DAY -> {}
            }
        }
    }
}
