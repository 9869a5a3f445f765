/*
 * Paints one of six animated scenes onto a Compose DrawScope each time it is invoked, so an
 * instance can be handed over wherever a draw lambda of that type is expected. Every call reads
 * the current time from clock and derives a shared SceneParams from the level, energy, beat count
 * and progress values given at construction. It then picks a scene function by eventType. Each
 * scene function draws a base layer sized by those params, an extra layer when detailed is set,
 * and a completion overlay while the animation started at startTime is still within its window.
 * The primitives drawGradientBar, drawFadeBand, drawOutline, drawChevron, buildWavePath,
 * hashToFraction and progressColor are called on the SceneCanvas receiver.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.icons.AppTheme
import com.lordalor.app.data.EventType
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Holds only read-only inputs, so repeated invokes differ only through clock.value and the wall
 * time compared against startTime; the per-index positions come from hashToFraction(i, salt) and
 * so stay the same from frame to frame.
 */
internal class WaveScene(
    private val clock: State<Float>,
    private val startTime: Long,
    private val renderer: SceneCanvas,
    private val eventType: EventType,
    private val baseLevel: Int,
    private val energy: Int,
    private val beatCount: Int,
    private val progress: Float,
    private val detailed: Boolean,
) : (DrawScope) -> Unit {

    override fun invoke(drawEnv: DrawScope) {
        val t = clock.value
        // Fraction of the 1.7 s completion animation, or null when it is not running.
        val progressNullable = if (startTime > 0L) {
            val elapsed = SystemClock.elapsedRealtime() - startTime
            // With a non-positive startTime there is no overlay; otherwise an elapsed time of 0 to
            // 1700 ms maps linearly, so 850 ms gives 0.5, while negative or later times give null.
            if (elapsed in 0L..500L + 1200L) (elapsed / 1700f) else null
        } else null

        val size = drawEnv.size
        with(renderer) {
            // Worked example: baseLevel 90 and energy 50 give pace 120, norm 1 and over 0, so
            // density is 0.94; pace 380 gives over 260 and density 0.94 + 0.06 × (1 − e⁻¹) ≈
            // 0.978, so density rises linearly to 0.94 and then only creeps toward 1.
            val pace = (baseLevel + energy * 0.6)
            val norm = min(pace / 120.0, 1.0)
            val over = max(pace - 120.0, 0.0)
            val density = (norm * 0.94 + 0.06 * (1.0 - exp(-over / 260.0))).toFloat()
            // At progress 1 these fall to 0.5 and 0.4, and the offsetY argument built below grows
            // to 2% of the height.
            val eventualReveal = 1f - progress * 0.5f
            val eventualAlive = 1f - progress * 0.6f
            // Negative beat counts count as zero and anything from 14 up saturates, so 7 beats
            // give 0.5.
            val intensity = min(max(beatCount, 0) / 14f, 1f)
            val params = SceneParams(density, eventualReveal, eventualAlive, intensity, size.width, size.height, size.height * progress * 0.02f)

            // Any event type not listed here, including ones added later, falls through to the
            // calm scene.
            when (eventType) {
                EventType.PEAK -> {
                    drawPeak(drawEnv, t, params, progressNullable, detailed)
                }
                EventType.CLIMAX -> {
                    drawClimax(drawEnv, t, params, progressNullable, detailed)
                }
                EventType.BREAKDOWN -> {
                    drawBreakdown(drawEnv, t, params, progressNullable, detailed)
                }
                EventType.BUILD -> {
                    drawBuild(drawEnv, t, params, progressNullable, detailed)
                }
                EventType.ENTRY -> {
                    drawEntry(drawEnv, t, params, progressNullable, detailed)
                }
                else -> {
                    drawCalm(drawEnv, t, params, progressNullable, detailed)
                }
            }
        }
    }

    private fun SceneCanvas.drawPeak(drawEnv: DrawScope, t: Float, p: SceneParams, prog: Float?, det: Boolean) {
        val w = p.width; val h = p.height
        // With density 1 and alive 1 this is 34 beams; with density 0.5 and alive 0.4 it is
        // round(21 × 0.4) = 8.
        val beams = ((8 + p.density * 26) * p.alive).roundToInt().coerceAtLeast(0)
        for (i in 0 until beams) {
            val xPos = w * hashToFraction(i, 901)
            val zone = h * (0.04f + hashToFraction(i, 902) * 0.46f)
            val y = p.offsetY + zone
            val al = p.reveal * (0.55f + 0.45f * sin(t * 1.6f + i * 1.3f)) * (0.22f + 0.78f * p.density)
            val ln = (1f + hashToFraction(i, 903) * 1.8f) * (0.9f + 0.5f * p.density)
            drawGradientBar(drawEnv, Offset(xPos, y), ln * 3f, Color.White, al * 0.34f)
            drawFadeBand(drawEnv, Offset(xPos, y), ln, Color.White.copy(alpha = al))
        }
        // Truncation means intensity must reach 1/3 before the first spark appears, and at most
        // three are drawn.
        val sparks = (p.intensity * 3).toInt()
        for (i in 0 until sparks) {
            // This local prog shadows the parameter only inside the loop; the completion check
            // further down still sees the parameter. Each spark repeats on its own period of 3.4
            // to 6.0 s, offset by its hash phase.
            val prog = (t / (3.4f + hashToFraction(i, 904) * 2.6f) + hashToFraction(i, 905)) % 1f
            // A spark is only visible during the first 34% of its cycle, and u rescales that part
            // to 0..1.
            if (prog >= 0.34f) continue
            val u = prog / 0.34f
            val sp = Offset(w * (0.12f + hashToFraction(i, 906) * 0.6f) + w * 0.24f * u, h * (0.05f + hashToFraction(i, 907) * 0.18f) + h * 0.13f * u)
            // The tail trails the head by 40% of the full streak travel, so the gradient stroke
            // runs from transparent at the tail to opaque at the head.
            val sb = Offset(sp.x - w * 0.24f * 0.4f, sp.y - h * 0.13f * 0.4f)
            val p2 = Path().apply { moveTo(sb.x, sb.y); lineTo(sp.x, sp.y) }
            drawEnv.drawPath(p2, Brush.linearGradient(listOf(Color(0xFFFFF3D0).copy(alpha = 0f), Color(0xFFFFF3D0)), sb, sp), style = Stroke(1.6f, cap = StrokeCap.Round))
            drawGradientBar(drawEnv, sp, 7f, Color.White, 0.42f * (1 - u) * p.reveal)
            drawFadeBand(drawEnv, sp, 1.8f, Color.White.copy(alpha = (1 - u) * 0.9f * p.reveal))
        }
        if (det) {
            val pulse = 0.62f + 0.38f * sin(t * 1.8f)
            val sc = Offset(w / 2, h * 0.16f + p.offsetY)
            drawGradientBar(drawEnv, sc, 26f, AppTheme.secondaryColor, pulse * 0.42f)
            drawOutline(drawEnv, sc, 3.4f, Color.White.copy(alpha = pulse * 0.95f))
        }
        if (prog != null) {
            val fl = progressColor(prog)
            val centre = Offset(w * 0.18f, h * 0.06f)
            val target = Offset(w * 0.62f, h * 0.3f)
            // The head travels from centre toward target in proportion to fl.rise, and the streak
            // drawn behind it spans 22% of that centre-to-target vector.
            val head = Offset(centre.x + (target.x - centre.x) * fl.rise, centre.y + (target.y - centre.y) * fl.rise)
            val p2 = Path().apply {
                moveTo(head.x - (target.x - centre.x) * 0.22f, head.y - (target.y - centre.y) * 0.22f)
                lineTo(head.x, head.y)
            }
            drawEnv.drawPath(p2, Color(0xFFFFF3D0).copy(alpha = 0.9f * (1 - fl.finish)), style = Stroke(2f, cap = StrokeCap.Round))
            drawOutline(drawEnv, head, 2.4f, Color.White.copy(alpha = 1 - fl.finish))
            for (i in 0 until 8) {
                val a = (i / 8f) * 2f * PI.toFloat() + hashToFraction(i, 908)
                // Eight points spread around target on an ellipse whose vertical radius is 0.7 of
                // the horizontal one, growing with fl.burst and fading with fl.finish; the hash
                // term jitters each angle.
                drawOutline(drawEnv, Offset(target.x + fl.burst * w * 0.14f * cos(a), target.y + fl.burst * w * 0.14f * 0.7f * sin(a)), 1.6f, Color.White.copy(alpha = fl.burst * max(0f, 1 - fl.finish)))
            }
        }
    }

    private fun SceneCanvas.drawClimax(drawEnv: DrawScope, t: Float, p: SceneParams, prog: Float?, det: Boolean) {
        val w = p.width; val h = p.height
        val foca = Offset(w * 0.72f, h * 0.6f)
        drawGradientBar(drawEnv, foca, 30f + p.density * 40f, Color(0xFFFFB25A), (0.18f + p.density * 0.3f) * p.reveal * (0.9f + 0.1f * sin(t * 1.5f)))
        val count = ((6 + p.intensity * 12) * p.alive).roundToInt().coerceAtLeast(0)
        for (i in 0 until count) {
            val flow = (10f + hashToFraction(i, 941) * 18f) * t
            val sx = w * hashToFraction(i, 942) + 14f * sin(t * 0.8f + i)
            // Each chevron scrolls down at its own speed and wraps modulo h + 40, so it re-enters
            // at −20 and leaves at h + 20; the 37 px per index keeps their start heights apart.
            val sy = ((37f * i + flow) % (h + 40f)) - 20f + p.offsetY
            drawChevron(drawEnv, Offset(sx, sy), 3f + hashToFraction(i, 943) * 3f, Color(0xFFF6A9C0).copy(alpha = p.reveal * 0.8f))
        }
        if (det) {
            val fire = 0.55f + 0.45f * sin(t * 1.6f)
            drawGradientBar(drawEnv, foca, 44f, Color(0xFFFFD98A), fire * 0.45f)
            for (i in 0 until 6) {
                val a = (i / 6f) * 2f * PI.toFloat() + t * 0.6f
                drawOutline(drawEnv, Offset(foca.x + cos(a) * 14f, foca.y + sin(a) * 8f), 2.6f, Color(0xFFF6A9C0).copy(alpha = fire * 0.9f))
            }
        }
        if (prog != null) {
            val fl = progressColor(prog)
            // The completion overlay lifts 14 fixed chevrons by up to 28% of the height as fl.rise
            // grows.
            drawGradientBar(drawEnv, foca, 54f, Color(0xFFFFE0A8), (1 - fl.finish) * 0.5f)
            for (i in 0 until 14) {
                val sx = w * hashToFraction(i, 944)
                val sy = h * (0.5f + hashToFraction(i, 945) * 0.4f) - fl.rise * h * 0.28f
                drawChevron(drawEnv, Offset(sx, sy), 3.4f, Color(0xFFF6A9C0).copy(alpha = (1 - fl.finish) * 0.85f))
            }
        }
    }

    private fun SceneCanvas.drawBreakdown(drawEnv: DrawScope, t: Float, p: SceneParams, prog: Float?, det: Boolean) {
        val w = p.width; val h = p.height
        val head = Offset(w * 0.14f, h * 0.16f)
        drawGradientBar(drawEnv, head, max(w, h) * 0.62f, Color(0xFFFFE9C4), (0.1f + p.density * 0.2f) * p.reveal * (0.85f + 0.15f * sin(t * 0.9f)))
        // With intensity 1 and alive 1 this draws 8 shapes, and with intensity 0 it draws 2.
        val count = ((2 + p.intensity * 6) * p.alive).roundToInt().coerceAtLeast(0)
        for (i in 0 until count) {
            val speed = 4.5f + hashToFraction(i, 951) * 3f
            // This local prog again shadows the parameter only inside the loop; each shape cycles
            // every 4.5 to 7.5 s.
            val prog = (t / speed + hashToFraction(i, 952)) % 1f
            val sx = w * (0.2f + hashToFraction(i, 953) * 0.6f) + w * 0.02f * sin(t * 0.6f + i)
            // Shapes rise from 86% to 50% of the height over one cycle.
            val sy = h * (0.86f - 0.36f * prog) + p.offsetY
            // The quadratic fade makes a shape at mid-cycle show only a quarter of its starting
            // alpha: 0.125 × reveal instead of 0.5 × reveal.
            val alphaA = (1 - prog) * (1 - prog) * 0.5f * p.reveal
            drawEnv.drawPath(buildWavePath(8f + hashToFraction(i, 954) * 8f, Offset(sx, sy)), AppTheme.navColor.copy(alpha = alphaA))
        }
        if (det) {
            val v = 0.5f + 0.5f * sin(t * 1.7f)
            val c = Offset(w * 0.3f, h * 0.35f)
            drawGradientBar(drawEnv, c, 22f, AppTheme.secondaryColor, v * 0.45f)
            drawOutline(drawEnv, c, 3f, Color.White.copy(alpha = v * 0.9f))
        }
        if (prog != null) {
            val fl = progressColor(prog)
            val dist = max(w, h) * 0.7f
            drawGradientBar(drawEnv, head, dist, Color(0xFFFFF0D2), (1 - fl.finish) * 0.4f)
            for (i in 0 until 8) {
                val sx = w * (0.25f + hashToFraction(i, 955) * 0.5f)
                // The eight shapes are stacked 4 px apart vertically and rise together by up to
                // half the height.
                val sy = h * (0.82f - fl.rise * 0.5f) - i * 4f
                drawEnv.drawPath(buildWavePath(9f + hashToFraction(i, 956) * 6f, Offset(sx, sy)), AppTheme.navColor.copy(alpha = (1 - fl.finish) * 0.55f))
            }
        }
    }

    private fun SceneCanvas.drawBuild(drawEnv: DrawScope, t: Float, p: SceneParams, prog: Float?, det: Boolean) {
        val w = p.width; val h = p.height
        val ground = Offset(w * 0.42f, h * 0.9f)
        val swell = 0.25f + p.density * 0.35f
        drawGradientBar(drawEnv, ground, 30f + p.density * 40f, Color(0xFFFF8A3C), swell * p.reveal * (0.85f + 0.15f * sin(6.5f * t)))
        // The inner fl below, inside the completion branch, shadows this flame height only within
        // that block.
        val fl = 10f + p.density * 16f
        for (i in 0 until 3) {
            // Three tongues sit at −5, 0 and +5 px; each flickers between 40% and 100% of fl, and
            // the middle one gets its own colour.
            val off = (i - 1) * 5f
            val fol = 0.7f + 0.3f * sin(t * 7f + i)
            val hgt = fol * fl
            val pth = Path().apply {
                moveTo(ground.x + off - 4f, ground.y)
                quadraticBezierTo(ground.x + off + 5f, ground.y - hgt * 0.4f, ground.x + off, ground.y - hgt)
                quadraticBezierTo(ground.x + off + 6f, ground.y - hgt * 0.4f, ground.x + off + 4f, ground.y)
                close()
            }
            drawEnv.drawPath(pth, (if (i == 1) Color(0xFFFFD26A) else Color(0xFFFF9A46)).copy(alpha = p.reveal * 0.85f))
        }
        val ems = ((2 + p.intensity * 8) * p.alive).roundToInt().coerceAtLeast(0)
        for (i in 0 until ems) {
            val speed = 2.6f + hashToFraction(i, 931) * 2.2f
            val p2 = (t / speed + hashToFraction(i, 932)) % 1f
            // The horizontal scatter of up to ±13 px narrows to zero as an ember rises through its
            // 2.6 to 4.8 s cycle toward 32% of the height above ground.
            val ex = ground.x + (hashToFraction(i, 933) - 0.5f) * 26f * (1 - p2)
            val ey = ground.y - p2 * h * 0.32f
            drawOutline(drawEnv, Offset(ex, ey), 1.2f + hashToFraction(i, 934), Color(0xFFFFCF6A).copy(alpha = p.reveal * (1 - p2)))
        }
        if (det) {
            val glw = 0.5f + 0.5f * sin(t * 2f)
            val c = Offset(ground.x, ground.y - 6f)
            drawGradientBar(drawEnv, c, 18f, Color(0xFFFF6A5A), glw * 0.4f)
            drawEnv.drawPath(buildWavePath(12f, c), Color(0xFFFF8A6A).copy(alpha = 0.55f + glw * 0.45f))
        }
        if (prog != null) {
            val fl = progressColor(prog)
            for (i in 0 until 10) {
                val rad = fl.burst * w * 0.18f
                val ang = i / 10f * 2f * PI.toFloat()
                // Ten points form a flattened ring, vertical radius 0.6 of the horizontal, around
                // ground, with the radius growing to 18% of the width as fl.burst grows.
                drawOutline(drawEnv, Offset(ground.x + cos(ang) * rad, ground.y + sin(ang) * rad * 0.6f), 1.8f, Color(0xFFFFB24A).copy(alpha = max(0f, 1 - fl.finish) * fl.burst))
            }
            for (i in 0 until 5) {
                val sx = ground.x + sin(t * 5f + i) * 5f
                // Five points rise from ground, 8 px apart, with a shared side-to-side sway.
                val sy = ground.y - fl.rise * h * 0.3f - i * 8f
                drawOutline(drawEnv, Offset(sx, sy), 2f, Color(0xFFFFD26A).copy(alpha = 0.9f * (1 - fl.finish)))
            }
        }
    }

    private fun SceneCanvas.drawEntry(drawEnv: DrawScope, t: Float, p: SceneParams, prog: Float?, det: Boolean) {
        val w = p.width; val h = p.height
        val horizon = h * 0.96f
        val strength = 0.05f + p.density * 0.1f
        val segments = ((3 + p.density * 9) * p.alive).roundToInt().coerceAtLeast(0)
        for (i in 0 until segments) {
            // Stems are spaced evenly across the middle 80% of the width: with 4 segments, frac is
            // 0.125, 0.375, 0.625 and 0.875, giving x at 0.2w, 0.4w, 0.6w and 0.8w. The max guard
            // avoids division by zero even though the loop does not run when segments is 0.
            val frac = (i + 0.5f) / max(segments, 1)
            val x = w * (0.1f + frac * 0.8f)
            // Stem height is 5% to 15% of the height, scaled by density, then varied by ±25% per
            // stem.
            val y = horizon - strength * h * (0.75f + hashToFraction(i, 913) * 0.5f)
            val sway = sin(i * 1.7f + t * 0.9f) * w * 0.006f
            val dx = x + sway
            drawEnv.drawPath(Path().apply {
                moveTo(x, horizon)
                quadraticBezierTo(x + sway * 0.5f, (horizon + y) / 2f, dx, y)
            }, Color(0xFF6FA05A).copy(alpha = p.reveal * 0.5f), style = Stroke(1.6f, cap = StrokeCap.Round))
            val hy = 4f + p.density * 2.6f
            val cl = if (i % 2 == 0) Color(0xFFF08AA6) else Color(0xFFEFB84A)
            drawGradientBar(drawEnv, Offset(dx, y), hy * 2.6f, cl, p.reveal * 0.26f)
            for (k in 0 until 5) {
                // Five petals go around the stem tip, the first at −π/2 (straight up in screen
                // coordinates), and colours alternate by stem parity.
                val ang = k * 2f * PI.toFloat() / 5f - PI.toFloat() / 2f
                drawFadeBand(drawEnv, Offset(dx + cos(ang) * hy * 0.8f, y + sin(ang) * hy * 0.8f), hy * 0.66f, cl.copy(alpha = 0.88f * p.reveal))
            }
            drawFadeBand(drawEnv, Offset(dx, y), hy * 0.44f, Color(0xFFFFF2C4).copy(alpha = p.reveal))
        }
        // From zero to four rectangles; each is 4.76 px tall and pulses in width between 40% and
        // 100% of 6.8 px around its centre.
        val pebbles = (p.intensity * 4).toInt()
        for (i in 0 until pebbles) {
            val sx = w * (0.18f + hashToFraction(i, 914) * 0.64f) + w * 0.05f * sin(i * 2.1f + t * 0.7f)
            val sy = h * (0.48f + hashToFraction(i, 915) * 0.16f) + h * 0.03f * sin(t * 1.4f + i)
            val pwl = 0.4f + 0.6f * abs(sin(t * 6f + i))
            drawEnv.drawRect(Color(0xFFF6B24A).copy(alpha = p.reveal * 0.85f), Offset(sx - pwl * 3.4f, sy - 2.38f), size = Size(pwl * 3.4f * 2f, 4.76f), style = Fill)
        }
        if (det) {
            val foam = Offset(w * 0.5f, h * 0.9f)
            val f = 0.5f + 0.5f * sin(t * 1.6f)
            drawGradientBar(drawEnv, foam, 22f, Color(0xFFF6B24A), f * 0.3f)
            for (i in 0 until 7) {
                val a = (i / 7f) * 2f * PI.toFloat()
                val cl = if (i % 2 == 0) Color(0xFFF08AA6) else Color(0xFFEFB84A)
                drawOutline(drawEnv, Offset(foam.x + cos(a) * 7f, foam.y + sin(a) * 7f - 6f), 3f, cl)
            }
            drawEnv.drawLine(AppTheme.navColor.copy(alpha = 0.9f), Offset(foam.x - 5f, foam.y + 3f), Offset(foam.x + 5f, foam.y + 3f), strokeWidth = 2f, cap = StrokeCap.Round)
        }
        if (prog != null) {
            val fl = progressColor(prog)
            for (i in 0 until 5) {
                val xPos = w * (0.5f + (hashToFraction(i, 916) - 0.5f) * 0.16f)
                // Five points fall from just above the top to about 90% of the height as fl.rise
                // grows, trailing 6 px apart.
                val yPos = h * (-0.02f + fl.rise * 0.92f) + i * 6f
                drawOutline(drawEnv, Offset(xPos, yPos), 2.2f, Color(0xFF8CC7EF).copy(alpha = 0.9f * (1 - fl.finish)))
            }
            val cX = Offset(w * 0.5f, horizon)
            // A curved stroke grows upward from the horizon to 6% of the height with fl.burst, and
            // two dots sit on it at 70% and 85% of its height.
            val shellH = fl.burst * h * 0.06f
            val shellPth = Path().apply {
                moveTo(cX.x, cX.y)
                quadraticBezierTo(cX.x + 3f, cX.y - shellH * 0.5f, cX.x, cX.y - shellH)
            }
            drawEnv.drawPath(shellPth, Color(0xFF6FA05A).copy(alpha = max(0f, 1 - fl.finish)), style = Stroke(2f, cap = StrokeCap.Round))
            drawOutline(drawEnv, Offset(cX.x - 4f, cX.y - shellH * 0.7f), 3f, Color(0xFF8FBF6A).copy(alpha = max(0f, 1 - fl.finish)))
            drawOutline(drawEnv, Offset(cX.x + 4f, cX.y - shellH * 0.85f), 3f, Color(0xFF8FBF6A).copy(alpha = max(0f, 1 - fl.finish)))
        }
    }

    private fun SceneCanvas.drawCalm(drawEnv: DrawScope, t: Float, p: SceneParams, prog: Float?, det: Boolean) {
        val w = p.width; val h = p.height
        val hillside = p.reveal * (0.1f + p.density * 0.3f)
        val top = h * 0.45f
        // The gradient spans from the top edge to 45% of the height and fades to fully transparent
        // at its lower end.
        drawEnv.drawRect(Brush.verticalGradient(listOf(Color(0xFFFF9E5E).copy(alpha = hillside), Color(0xFFFFC98A).copy(alpha = 0f)), 0f, top), size = Size(w, top))
        val count = ((6 + p.intensity * 14) * p.alive).roundToInt().coerceAtLeast(0)
        for (i in 0 until count) {
            val sx = w * hashToFraction(i, 921)
            val sy = h * (0.46f + hashToFraction(i, 922) * 0.26f) + p.offsetY
            // Each point twinkles on its own phase between 0 and the full density-scaled alpha.
            val twl = p.reveal * (0.25f + p.density * 0.55f) * (0.5f + 0.5f * sin(i * 1.5f + t * 2.2f))
            drawOutline(drawEnv, Offset(sx, sy), 1f + hashToFraction(i, 923) * 1.2f, Color(0xFFFFE9B0).copy(alpha = twl))
        }
        if (det) {
            val b = 0.55f + 0.45f * sin(t * 1.5f)
            val rx = w * 0.35f
            val gu = h * 0.3f
            val fb = h * 0.46f
            // A 24 px wide vertical band centred at 35% of the width fades out from 30% down to
            // 46% of the height.
            drawEnv.drawRect(Brush.verticalGradient(listOf(AppTheme.secondaryColor.copy(alpha = b * 0.5f), AppTheme.secondaryColor.copy(alpha = 0f)), startY = gu, endY = fb), Offset(rx - 12f, gu), size = Size(24f, fb - gu))
            drawGradientBar(drawEnv, Offset(rx, h * 0.42f), 26f, AppTheme.secondaryColor, b * 0.3f)
        }
        if (prog != null) {
            val fl = progressColor(prog)
            // The wave surface rises from the bottom edge by up to 14% of the height as fl.rise
            // grows.
            val rl = h * (1f - fl.rise * 0.14f)
            val wp = Path().apply {
                moveTo(0f, rl)
                var x = 0f
                // The surface is sampled every 10 px; when the width is not a multiple of 10 the
                // last sample falls short of w, and the lineTo(w, h) that follows closes the gap
                // down to the bottom corner.
                while (x <= w) {
                    lineTo(x, rl + sin(t * 2f + x / w * 6f) * h * 0.012f)
                    x += 10f
                }
                lineTo(w, h); lineTo(0f, h); close()
            }
            // Because alpha is multiplied by fl.rise, the surface is invisible when rise is 0,
            // however large finish is.
            drawEnv.drawPath(wp, Color(0xFFEFE6D2).copy(alpha = 0.55f * (1 - fl.finish) * fl.rise))
            for (i in 0 until 8) {
                val a = (i / 8f) * 2f * PI.toFloat()
                val rx = w * 0.5f + cos(a) * fl.burst * w * 0.12f
                // Eight points spread from the centre on an ellipse whose vertical radius is 0.6
                // of the horizontal one, both scaled by width so the ring keeps its shape on tall
                // screens.
                val ry = h * 0.42f + sin(a) * fl.burst * w * 0.12f * 0.6f
                drawOutline(drawEnv, Offset(rx, ry), 2f, Color(0xFFFFF0C4).copy(alpha = fl.burst * max(0f, 1 - fl.finish)))
            }
        }
    }
}
