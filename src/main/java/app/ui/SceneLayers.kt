package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.EventType
import kotlin.math.floor
import kotlin.math.sin

/** The home scene's layers around its backdrop (ConstrainedContentLambda draws them in this order). */
object HomeScreens {
    /** The scene theme's still image; also shown while its clip can't play. */
    @JvmStatic fun themeIconRes(theme: EventType): Int? = themePreviewIconRes(theme)

    /** Darkens the lower part of the scene so the caption stays readable. */
    @Composable @JvmStatic
    fun ThemeScrim() = Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0.5f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.35f))))

    /** The scene's button: the current theme's icon, opening the scene picker. */
    @Composable @JvmStatic
    fun ThemeActionButton(key: String, onClick: () -> Unit, modifier: Modifier) =
        Box(modifier.clip(CircleShape).background(Color.White.copy(alpha = 0.9f)).semantics { contentDescription = "场景主题" }
            .clickable(onClick = onClick).padding(3.dp)) {
            ThemeIcon(EventType.entries.first { it.key == key }, 30.dp)
        }

    /** The scene's caption; light over a clip scene. */
    @Composable @JvmStatic
    fun CaptionLabel(text: String, light: Boolean, modifier: Modifier) =
        Text(text, modifier, style = AppTheme.textStyle(14.sp, FontWeight.SemiBold, if (light) Color.White else AppTheme.textPrimary))
}

/** Whether the scene's caption is drawn light: the clip scenes are darker than the courtyard's still. */
fun AppStore.captionMode(): Boolean = currentTheme().backdropRes != null

/**
 * The scene drawn over the backdrop (WaveScene): its density from [days] and [checkins], its intensity from [streak],
 * dimmed by [dimness], the check-in flourish from [checkedInAt] (elapsedRealtime); its clock runs while [playing].
 */
@Composable
fun ScreenComponents.ThemeOverlay(theme: EventType, days: Int, checkins: Int, streak: Int, dimness: Float, checkedInAt: Long,
                                  detailed: Boolean, playing: Boolean, modifier: Modifier) {
    val clock = remember { mutableFloatStateOf(0f) }
    if (playing) LaunchedEffect(Unit) { StatePollingCoroutine(clock).invoke() }
    Canvas(modifier, onDraw = WaveScene(clock, checkedInAt, SceneCanvas(), theme, days, checkins, streak, dimness, detailed))
}

/** The three phases of the scene's completion flourish (SceneCanvas.progressColor). */
class FlashState(@JvmField val rise: Float, @JvmField val burst: Float, @JvmField val finish: Float)

/** A fixed pseudo-random fraction in [0, 1) for element [i] of a scene layer [seed]. */
fun hashToFraction(i: Int, seed: Int): Float {
    val x = sin(i * 12.9898f + seed * 78.233f) * 43758.547f
    return x - floor(x)
}

// SceneCanvas's primitives in the form WaveScene calls them: on the real DrawScope, with Offset and Color.
fun SceneCanvas.progressColor(progress: Float): FlashState = SceneCanvas.progressColor(progress)
fun SceneCanvas.drawOutline(scope: DrawScope, center: Offset, radius: Float, color: Color) =
    SceneCanvas.drawOutline(drawing.DrawScope(scope), center.packedValue, radius, color.value.toLong())
fun SceneCanvas.drawGradientBar(scope: DrawScope, center: Offset, radius: Float, color: Color, alpha: Float) =
    SceneCanvas.drawGradientBar(drawing.DrawScope(scope), center.packedValue, radius, color.value.toLong(), alpha)
fun SceneCanvas.drawFadeBand(scope: DrawScope, center: Offset, radius: Float, color: Color) =
    SceneCanvas.drawFadeBand(drawing.DrawScope(scope), center.packedValue, radius, color.value.toLong())
fun SceneCanvas.drawChevron(scope: DrawScope, center: Offset, size: Float, color: Color) =
    SceneCanvas.drawChevron(drawing.DrawScope(scope), center.packedValue, size, color.value.toLong())
fun SceneCanvas.buildWavePath(size: Float, center: Offset): Path = SceneCanvas.buildWavePath(size, center.packedValue)
