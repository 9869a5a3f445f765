/*
 * Holds many unrelated single-argument functions in one object, with the branch fixed by the id
 * given at construction. Each call to invoke casts its argument to the type that branch needs, so
 * a wrong argument throws ClassCastException, and returns either a computed value or Unit. The
 * branches start a push-token upload, read or test values, set JSON options, pick a date in
 * AppStore, draw backgrounds, curves and borders, set layer scale or rotation, set semantics, and
 * create or tear down a WebView. The drawing branches read AppTheme colors on every call, so theme
 * changes show up on the next draw.
 */
package app.push

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.unit.dp
import app.icons.AppTheme
import app.icons.SkinDimens
import app.ui.AiMessage
import app.ui.DrawBehindBackground
import app.ui.MembershipScreens
import com.lordalor.app.data.AppStore
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonBuilder

/** Single-argument functions used by the screens, chosen by [id]. */
class ScreenLambda(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                val token = p1 as String
                // Starts the upload in a new IO scope and returns Unit at once without waiting.
                // uploadPushToken does nothing when no user id is present, and it swallows upload
                // failures.
                CoroutineScope(Dispatchers.IO).launch { uploadPushToken(token) }
                Unit
            }
            1 -> {
                (p1 as AiMessage).id
            }
            2 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            3 -> {
                p1 as Rect
                Unit
            }
            4 -> {
                (p1 as String).isNotBlank()
            }
            5 -> {
                // Same action as branch 24, so both ids route a picked date to AppStore.
                AppStore.selectDate(p1 as LocalDate)
                Unit
            }
            6 -> {
                with(p1 as DrawScope) {
                    drawRect(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFF1B2450).copy(alpha = 0.4f),
                                Color(0xFF2A2140).copy(alpha = 0.28f),
                            )
                        )
                    )
                }
                Unit
            }
            7 -> {
                with(p1 as DrawScope) {
                    val path = Path()
                    // The curve runs through three points. For a 200x100 area it starts at (0,55),
                    // passes (100,50) and ends at (200,35). The control points at y 0 and y height
                    // make it dip and rise in a wave.
                    path.moveTo(0f, size.height * 0.55f)
                    path.quadraticTo(size.width * 0.25f, 0f, size.width * 0.5f, size.height * 0.5f)
                    path.quadraticTo(size.width * 0.75f, size.height, size.width, size.height * 0.35f)
                    drawPath(path, AppTheme.accentColor.copy(alpha = 0.85f), style = Stroke(width = 5f))
                }
                Unit
            }
            // Halves and negates with integer division, which rounds toward zero: 100 gives -50
            // and 101 also gives -50. Branches 13 and 14 compute the same value.
            8 -> -(p1 as Int) / 2
            9 -> {
                with(p1 as ContentDrawScope) {
                    // Content is drawn first so that the strip below lands on top of it.
                    drawContent()
                    val stripWidth = 44.dp.toPx()
                    val stripHeight = 11.dp.toPx()
                    // rotate turns the strip about the centre of the drawing area by default. The
                    // strip is centred horizontally, so with a 300px width at density 1 its left
                    // edge sits at 150 - 22 = 128.
                    rotate(-3f) {
                        val topLeft = Offset(size.width / 2f - stripWidth / 2f, 1.dp.toPx())
                        drawRect(Color(0xFFF2DCB9).copy(alpha = 0.92f), topLeft, Size(stripWidth, stripHeight))
                        drawRect(
                            Color.Black.copy(alpha = 0.08f),
                            topLeft,
                            Size(stripWidth, stripHeight),
                            style = Stroke(width = 1.dp.toPx()),
                        )
                    }
                }
                Unit
            }
            10 -> {
                with(p1 as GraphicsLayerScope) {
                    // Enlarges the layer by 44% in both axes around the layer's transform origin.
                    // Branches 11 and 12 use the smaller factors 1.18 and 1.055.
                    scaleX = 1.44f
                    scaleY = 1.44f
                }
                Unit
            }
            11 -> {
                with(p1 as GraphicsLayerScope) {
                    scaleX = 1.18f
                    scaleY = 1.18f
                }
                Unit
            }
            12 -> {
                with(p1 as GraphicsLayerScope) {
                    scaleX = 1.055f
                    scaleY = 1.055f
                }
                Unit
            }
            13 -> -(p1 as Int) / 2
            14 -> -(p1 as Int) / 2
            15 -> {
                p1 as Long
                Unit
            }
            16 -> {
                (p1 as SemanticsPropertyReceiver).paneTitle = "\u5b89\u5168\u9a8c\u8bc1"
                Unit
            }
            17 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "\u5173\u95ed\u5b89\u5168\u9a8c\u8bc1"
                Unit
            }
            18 -> {
                val context = p1 as Context
                // Returns the configured WebView, so this branch can serve as a view factory. A
                // background color of 0 makes the view transparent, and because the view is not
                // focusable it does not take focus.
                WebView(context).apply {
                    setBackgroundColor(0)
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }
            19 -> {
                val view = p1 as WebView
                view.stopLoading()
                view.clearHistory()
                // Call this last: a destroyed WebView must not be used again, so stopLoading and
                // clearHistory have to come before it.
                view.destroy()
                Unit
            }
            20 -> {
                (p1 as LocalDate).plusDays(1L)
            }
            21 -> {
                with(p1 as DrawScope) {
                    val path = Path()
                    // Same wave shape as branch 7, but starting lower, with a thinner 2.2px stroke
                    // and half the opacity.
                    path.moveTo(0f, size.height * 0.7f)
                    path.quadraticTo(size.width * 0.25f, 0f, size.width * 0.5f, size.height * 0.55f)
                    path.quadraticTo(size.width * 0.75f, size.height, size.width, size.height * 0.4f)
                    drawPath(path, AppTheme.accentColor.copy(alpha = 0.42f), style = Stroke(width = 2.2f))
                }
                Unit
            }
            22 -> {
                (p1 as GraphicsLayerScope).rotationZ = -2f
                Unit
            }
            23 -> {
                with(p1 as DrawScope) {
                    // Draws a dashed line across the middle of the area. The dash lengths are in
                    // pixels: 1.2 on, then 3.6 off.
                    drawLine(
                        color = AppTheme.dividerColor,
                        start = Offset(0f, size.height / 2f),
                        end = Offset(size.width, size.height / 2f),
                        strokeWidth = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(1.2f, 3.6f), 0f),
                    )
                }
                Unit
            }
            24 -> {
                AppStore.selectDate(p1 as LocalDate)
                Unit
            }
            25 -> {
                with(p1 as DrawScope) {
                    val glowCenter = Offset(size.width / 2f, size.height / 2f)
                    // The radius is based on the shorter side, so the glow reaches past the area:
                    // a 100x60 area gives a radius of 63. Alpha falls from 0.22 to 0.05 at 43% of
                    // the radius and reaches zero at the edge.
                    val radius = size.minDimension * 1.05f
                    drawCircle(
                        Brush.radialGradient(
                            0f to AppTheme.glowColor.copy(alpha = 0.22f),
                            0.43f to AppTheme.glowColor.copy(alpha = 0.05f),
                            1f to Color.Transparent,
                            center = glowCenter,
                            radius = radius,
                        ),
                        radius,
                        glowCenter,
                    )
                }
                Unit
            }
            26 -> {
                with(p1 as CacheDrawScope) {
                    val width = size.width
                    val height = size.height
                    // Inside CacheDrawScope the brushes are built only when the size changes and
                    // are reused by every draw until then. The DrawResult from onDrawBehind is
                    // what this branch returns.
                    val highlight = Brush.radialGradient(
                        listOf(Color.White.copy(alpha = 0.38f), Color.Transparent),
                        center = Offset(0.3f * width, 0.24f * height),
                        radius = 0.72f * width,
                    )
                    val shade = Brush.linearGradient(
                        listOf(Color.Transparent, MembershipScreens.sheenColor.copy(alpha = 0.28f)),
                        end = Offset(width, height),
                    )
                    onDrawBehind(DrawBehindBackground(highlight, shade))
                }
            }
            27 -> {
                with(p1 as DrawScope) {
                    val strokeWidth = 1.dp.toPx()
                    // Insetting by half the stroke width keeps the whole stroke inside the bounds.
                    // A 1dp stroke at density 2 is 2px wide, so the rectangle starts at (1,1) and
                    // is drawn at width minus 2 and height minus 2.
                    val half = strokeWidth / 2
                    val corner = SkinDimens.cornerRadius.toPx()
                    drawRoundRect(
                        color = AppTheme.borderColor,
                        topLeft = Offset(half, half),
                        size = Size(size.width - strokeWidth, size.height - strokeWidth),
                        cornerRadius = CornerRadius(corner, corner),
                        style = Stroke(
                            width = strokeWidth,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 4.dp.toPx()), 0f),
                        ),
                    )
                }
                Unit
            }
            28 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                Unit
            }
            else -> -(p1 as Int)
        }
    }
}
