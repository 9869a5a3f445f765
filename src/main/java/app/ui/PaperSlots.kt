package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperShapes
import app.icons.PaperTheme

// Slot contents and draw/layer/semantics blocks PaperComponents builds. Where the body already lives in one of the
// merged lambda classes of this package, the name hands on to it with the same kind; the rest are drawn here.

typealias TitleTextContent = HintTextContent
typealias TimePickerContent = ScreenContent

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Any?, changed: Any?, body: @Composable () -> Unit): Any? {
    (body as (Any?, Any?) -> Any?)(composer, changed)
    return Unit
}

/** Graphics layer / offset of an animated float (GraphicsLayerAction's kinds). */
class StateLayerBlock(state: Any, kind: Int) : V4.c_2 {
    @Suppress("UNCHECKED_CAST")
    private val action = GraphicsLayerAction(state as State<Float>, kind)
    override fun invoke(p1: Any?): Any? = action(p1!!)
}

/** Fixed graphics layer (UiActionDispatcher's kinds, e.g. the tilt of EmptyStateArt's cards). */
class StaticLayerBlock(kind: Int) : V4.c_2 {
    private val action = UiActionDispatcher(kind)
    override fun invoke(p1: Any?): Any? = action(p1)
}

/** Layer alpha following an Animatable. */
class AnimatableLayerBlock(private val alpha: t.c_2<*, *>, private val kind: Int) : V4.c_2 {
    override fun invoke(p1: Any?): Any? {
        (p1 as k0.U_2).a((alpha.d() as Number).toFloat())
        return Unit
    }
}

/** Content description from a text (SemanticsSetter's kinds). */
class TextSemanticsBlock(text: String, kind: Int) : V4.c_2 {
    private val action = SemanticsSetter(kind, text)
    override fun invoke(p1: Any?): Any? = action(p1)
}

/** Custom accessibility actions of a list (SemanticsMapper's kinds). */
class ListSemanticsBlock(kind: Int, items: List<*>) : V4.c_2 {
    private val action = SemanticsMapper(kind, items)
    override fun invoke(p1: Any?): Any? = action(p1)
}

/** SparkleDrawModifier as a drawWithCache block: the minified face of CacheDrawScope goes in as the real one. */
class ColorPairDrawBlock(kind: Int, startColor: Long, endColor: Long) : V4.c_2 {
    private val body = SparkleDrawModifier(kind, startColor, endColor)
    override fun invoke(p1: Any?): Any? = body(if (p1 is h0.d_2) p1.s else p1)
}

/** Shadows and outlines sized by a corner radius: 3 soft shadow, 4 inner outline, 5 card shadow, else compact shadow. */
class RadiusDrawBlock(private val kind: Int, private val radius: Float) : V4.c_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> SoftShadowDrawer(radius)(p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
            4 -> InnerOutlineDrawer(radius)(p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope)
            5 -> CardShadowDrawer(radius)(p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
            else -> CompactShadowDrawer(radius)(p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
        }
        return Unit
    }
}

/** Dismiss button of the paper dialogs (ActionButtonContent's kinds). */
class DismissButtonContent(onDismiss: V4.a_2, kind: Int) : V4.e_2 {
    private val body = ActionButtonContent(functions.Callback<Any?> { onDismiss.a() }, kind)
    override fun invoke(p1: Any?, p2: Any?): Any? = body.invoke(p1, p2)
}

/** Date picker body of PaperDatePickerDialog (ScreenLambda's date picker branch). */
class DatePickerContent(state: O.a1_2, kind: Int, title: String?) : V4.f_2 {
    private val body = ScreenLambda(state, kind, title)
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? = compose(p2, p3) { body(p1) }
}

/** Confirm button of PaperDatePickerDialog (PeriodCalendarLambda's branch 8). */
class DatePickerConfirmButton(state: O.a1_2, onConfirm: V4.c_2, onDismiss: V4.a_2, text: String?) : V4.e_2 {
    private val body = PeriodCalendarLambda(state, { onConfirm(it) }, { onDismiss.a() }, text.orEmpty())
    override fun invoke(p1: Any?, p2: Any?): Any? = body(p1, p2)
}

/** Confirm button of PaperTimePickerDialog (ReminderSwitchLambda's time branch). */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class TimeConfirmButton(onConfirm: V4.e_2, state: O.J3_2, onDismiss: V4.a_2) : V4.e_2 {
    private val body = ReminderSwitchLambda(onConfirm, state) { onDismiss.a() }
    override fun invoke(p1: Any?, p2: Any?): Any? = body(p1, p2)
}

/** ConfirmDialog's body: the message. */
class MessageTextContent(private val message: String, private val kind: Int) : V4.f_2 {
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? = compose(p2, p3) {
        Text(message, style = AppTheme.textStyle(15.sp, color = AppTheme.textSecondary).copy(lineHeight = 22.sp))
    }
}

/** PaperDialog's buttons: dismiss (its own callback when given), then confirm when there is a confirm text. */
class DialogButtonsContent(
    private val dismissLabel: String?, private val onDismissButton: V4.a_2?, private val onDismiss: V4.a_2,
    private val confirmText: String?, private val onConfirm: V4.a_2, private val confirmEnabled: Boolean,
    private val destructive: Boolean,
) : V4.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = compose(p1, p2) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton({ (onDismissButton ?: onDismiss).a() }) {
                Text(dismissLabel.orEmpty(), style = AppTheme.textStyle(15.sp, color = AppTheme.textSecondary))
            }
            if (confirmText != null) {
                val color = if (destructive) AppTheme.Colors.danger else AppTheme.accent
                TextButton({ onConfirm.a() }, enabled = confirmEnabled) {
                    Text(confirmText, style = AppTheme.textStyle(15.sp, FontWeight.SemiBold,
                        color.copy(alpha = if (confirmEnabled) 1f else 0.4f)))
                }
            }
        }
    }
}

/** Suffix of PaperTextField (a unit after the value), larger for the emphasized field. */
class SuffixContent(private val suffix: String, private val emphasized: Boolean) : V4.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = compose(p1, p2) {
        Text(suffix, style = AppTheme.textStyle(if (emphasized) 16.sp else 14.sp, color = AppTheme.textSecondary))
    }
}

/** Decoration of the multiline PaperTextField: sunken box, the label as placeholder while empty, then the field. */
class PlaceholderDecoration(private val color: k0.w_2?, private val value: String, private val label: String?, private val kind: Int) :
    V4.f_2 {
    @Suppress("UNCHECKED_CAST")
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? = compose(p2, p3) {
        Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(PaperShapes.button.dp))
            .background(Color(PaperTheme.surfaceSunken().toULong())).padding(horizontal = 14.dp, vertical = 12.dp)) {
            if (value.isEmpty() && label != null) Text(label, style = AppTheme.textStyle(15.sp, color = AppTheme.textTertiary))
            (p1 as @Composable () -> Unit)()
        }
    }
}

/** Cached background: the first brush over the whole area, then the second. */
class DrawBehindBackground(private val first: androidx.compose.ui.graphics.Brush, private val second: androidx.compose.ui.graphics.Brush) :
    (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        scope.drawRect(first)
        scope.drawRect(second)
    }
}

/**
 * SparkleDrawModifier's cached paper: each glow (centre, radius, strength) as a radial fade of endColor, then each star
 * (position, strength) as a small cross of lineWidth strokes in startColor.
 */
class SparkleDrawing(
    private val glows: List<Triple<androidx.compose.ui.geometry.Offset, Float, Float>>,
    private val stars: List<Pair<androidx.compose.ui.geometry.Offset, Float>>, private val width: Float, private val height: Float,
    private val startColor: Long, private val endColor: Long, private val lineWidth: Float,
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        val glow = Color(endColor.toULong())
        for ((center, radius, strength) in glows) {
            val brush = androidx.compose.ui.graphics.Brush.radialGradient(
                listOf(glow.copy(alpha = glow.alpha * strength), Color.Transparent), center, radius)
            scope.drawCircle(brush, radius, center)
        }
        val ink = Color(startColor.toULong())
        val arm = lineWidth * 2.5f
        for ((p, strength) in stars) {
            val c = ink.copy(alpha = ink.alpha * strength)
            scope.drawLine(c, p.copy(x = p.x - arm), p.copy(x = p.x + arm), lineWidth)
            scope.drawLine(c, p.copy(y = p.y - arm), p.copy(y = p.y + arm), lineWidth)
        }
    }
}
