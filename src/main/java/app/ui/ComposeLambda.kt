/*
 * Packs many small Compose callbacks into one function object. The value of length picks the
 * branch, x and y hold that branch's captured values, and p1 is the argument the caller passes,
 * such as a DrawScope, a WebView or a FocusState. Each branch casts these to the types it expects,
 * so a length that does not match the argument throws a ClassCastException. Branch 2 returns the
 * onDispose result and branch 5 returns an IntOffset. Every other branch returns Unit.
 */
package app.ui

import android.util.Base64
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner
import com.lordalor.app.data.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/** 按 length 分派的多种 Compose 回调(绘制、WebView、生命周期、焦点、图层等)。 */
internal class ComposeLambda(
    private val x: Any?,
    private val length: Int,
    private val y: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (length) {
            0 -> {
                val paletteSwitcher = x as Animatable<Float, AnimationVector1D>
                val components = y as List<Color>
                val drawScope = p1 as DrawScope
                // The animation value t drives the burst. The ring radius is half the width times
                // t, the whole ring moves down by 60dp times t, and alpha is 1 - t. For example,
                // with a width of 400px and t of 0.5, the dots sit 100px from the centre at half
                // opacity.
                val intValue = paletteSwitcher.value
                val width = drawScope.size.width / 2f
                val height = drawScope.size.height / 2f
                val diameterFactor = drawScope.size.width * 0.5f * intValue
                val length = with(drawScope) { 60.dp.toPx() } * intValue
                // Places 24 dots at equal 15-degree steps and cycles through the colours by index
                // modulo the list size, so the colour list must not be empty.
                for (i in 0 until 24) {
                    val angle = i.toDouble() / 24 * 2 * 3.141592653589793
                    drawScope.drawCircle(
                        color = components[i % components.size],
                        radius = with(drawScope) { 4.dp.toPx() },
                        center = Offset(
                            x = (cos(angle) * diameterFactor).toFloat() + width,
                            y = (sin(angle) * diameterFactor).toFloat() + height + length
                        ),
                        alpha = 1f - intValue
                    )
                }
                Unit
            }
            1 -> {
                val option = x as Array<String>
                val finalSvg = y as String
                val webView = p1 as WebView
                // option[0] holds the last SVG shown, so the WebView reloads only when the markup
                // changes.
                if (option[0] != finalSvg) {
                    option[0] = finalSvg
                    // Flag 2 is Base64.NO_WRAP, which keeps the data URI on one line. The HTML
                    // page is then base64-encoded as well and loaded with the base64 encoding
                    // argument.
                    val encoded = Base64.encodeToString(finalSvg.toByteArray(), 2)
                    webView.loadData(
                        Base64.encodeToString(
                            "\n    <!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n    <style>html,body{margin:0;padding:0;background:transparent}\n    img{width:100%;height:100%;object-fit:contain;display:block}</style>\n    </head><body><img src=\"data:image/svg+xml;base64,$encoded\"></body></html>\n".trimIndent().toByteArray(),
                            2
                        ),
                        "text/html",
                        "base64"
                    )
                }
                Unit
            }
            2 -> {
                val activityEntryEvent = x as LifecycleOwner
                val visible = y as MutableState<Boolean>
                val scope = p1 as DisposableEffectScope
                // The observer is added when the effect starts and removed in onDispose, so it
                // never outlives the effect. The result of onDispose is what this branch returns.
                val layerObserver = LifecycleCallbackObserver(0, visible)
                activityEntryEvent.lifecycle.addObserver(layerObserver)
                scope.onDispose {
                    activityEntryEvent.lifecycle.removeObserver(layerObserver)
                }
            }
            3 -> {
                val bitmap = x as (Any) -> Unit
                val analyzing = y as MutableState<Boolean>
                val uri = p1 as Any
                // The busy flag is set before the callback runs with the picked value.
                analyzing.value = true
                bitmap(uri)
                Unit
            }
            4 -> {
                val zoomLay = x as CoroutineScope
                val whisperPreview = y as MutableState<Boolean>
                val boolEnabled = p1 as Boolean
                // The new value goes first to the state, then to the stored preference, and then
                // to a WhisperPreviewCoroutine launched in the given scope.
                whisperPreview.value = boolEnabled
                AppPreferences.preferences.edit {
                    putBoolean("notification.whisperPreview", boolEnabled)
                }
                zoomLay.launch {
                    WhisperPreviewCoroutine(boolEnabled).run()
                }
                Unit
            }
            5 -> {
                val placement = x as PhotoTextMark
                val containerSize = y as MutableState<IntSize>
                p1 as Density
                val unpack = containerSize.value.width
                val shr = containerSize.value.height
                // Placement coordinates are fractions of the container, with 0.5 at its centre, so
                // the offset is measured from the centre. For example, x of 0.75 in a container
                // 400px wide gives 100px to the right.
                IntOffset(
                    x = ((placement.x - 0.5f) * unpack).roundToInt(),
                    y = ((placement.y - 0.5f) * shr).roundToInt()
                )
            }
            6 -> {
                val lastDrawnPos = x as PointerInputScope
                val drawPoints = y as MutableState<List<Offset>>
                val cVar = p1 as Offset
                // The touch position is divided by the pointer area's size and clamped to 0..1. A
                // touch at 150px in an area 300px wide gives 0.5, and a touch past the edge gives
                // 1. The list is replaced by this single point, which drops all earlier points.
                val p = Offset(
                    x = (cVar.x / lastDrawnPos.size.width).coerceIn(0.0f, 1.0f),
                    y = (cVar.y / lastDrawnPos.size.height).coerceIn(0.0f, 1.0f)
                )
                drawPoints.value = listOf(p)
                Unit
            }
            7 -> {
                val ball = x as Animatable<Float, AnimationVector1D>
                val brush = y as Brush
                val drawScope = p1 as DrawScope
                val floatValue = ball.value
                with(drawScope) {
                    // Quadratic Bezier path: start, control, end
                    val start = Offset(size.width - 48.dp.toPx(), 150.dp.toPx())
                    val control = Offset(size.width * 0.92f, 205.dp.toPx())
                    val end = Offset(size.width * 0.62f, 300.dp.toPx())
                    // With t as the animation value and u = 1 - t, the position is u²·start +
                    // 2ut·control + t²·end, so it moves from start at t 0 to end at t 1.
                    val floatValue2 = 1f - floatValue
                    val pathX = start.x * (floatValue2 * floatValue2) +
                            control.x * (2 * floatValue2 * floatValue) + end.x * (floatValue * floatValue)
                    val pathY = start.y * (floatValue2 * floatValue2) +
                            control.y * (2 * floatValue2 * floatValue) + end.y * (floatValue * floatValue)
                    // Alpha fades in over the first 12% of t and out over the last 30%. For
                    // example, t 0.06 gives 0.5, t 0.5 gives 1, and t 0.85 gives 0.5.
                    val floatValue4 = min(1.0f, floatValue / 0.12f)
                    val length = (1.0f - ((floatValue - 0.7f) / 0.3f).coerceIn(0.0f, 1.0f)) * floatValue4
                    if (length > 0.0f) {
                        // The card shrinks to 65% of its 44 by 30dp size by t 1, while its
                        // rotation goes from -14 degrees to 0.
                        val floatValue5 = 1.0f - 0.35f * floatValue
                        val dp = 44.dp.toPx() * floatValue5
                        val dp2 = 30.dp.toPx() * floatValue5
                        // The rect is drawn centred on the origin, so translating and then
                        // rotating puts the card's centre on the path and turns the card about
                        // that centre.
                        withTransform({
                            translate(pathX, pathY)
                            rotate(floatValue * 14.0f - 14.0f)
                        }) {
                            val dp3 = 7.dp.toPx() * floatValue5
                            drawRoundRect(
                                brush = brush,
                                topLeft = Offset(-dp / 2.0f, -dp2 / 2.0f),
                                size = Size(dp, dp2),
                                cornerRadius = CornerRadius(dp3, dp3),
                                alpha = length
                            )
                        }
                    }
                }
                Unit
            }
            8 -> {
                val onFirstFrameImpl = x as (Boolean) -> Unit
                val isExpanded = y as ExpandableState
                // A value of true is passed on to the callback. A value of false opens the
                // expandable state and does not call the callback.
                if (p1 as Boolean) {
                    onFirstFrameImpl(true)
                } else {
                    isExpanded.expanded.value = true
                }
                Unit
            }
            9 -> {
                val onclick = x as () -> Unit
                val needsReauth = y as MutableState<Boolean>
                val focusState = p1 as FocusState
                // Gaining focus first clears a pending reauth flag and then calls onclick. Losing
                // focus does nothing.
                if (focusState.hasFocus && needsReauth.value) {
                    needsReauth.value = false
                }
                if (focusState.hasFocus) {
                    onclick()
                }
                Unit
            }
            10 -> {
                val onFirstFrameImpl = x as State<Number>
                val colored = y as State<Dp>
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // The states are read inside the layer block, so changes to them reach alpha and
                // translationY.
                graphicsLayerScope.alpha = onFirstFrameImpl.value.toFloat()
                graphicsLayerScope.translationY = with(graphicsLayerScope) { colored.value.toPx() }
                Unit
            }
            else -> {
                val handler = x as (String) -> Unit
                val onForeground = y as (String, Boolean) -> Unit
                val category = p1 as Pair<String, Boolean>?
                if (category == null) {
                    handler("说话时间太短")
                } else {
                    onForeground(category.first, category.second)
                }
                Unit
            }
        }
    }
}
