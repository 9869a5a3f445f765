package app.icons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.LocalDate

// Draw blocks, slot contents and effects PaperComponents builds in this package. GlowDraw is DecorativeDrawer's cached
// glow (1) and glass card (2); ProgressAppearEffect is the effect that marks a progress bar as started.

typealias GlowDraw = DecorativeDrawer
typealias ProgressAppearEffect = SetStateCoroutine

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Any?, changed: Any?, body: @Composable () -> Unit): Any? {
    (body as (Any?, Any?) -> Any?)(composer, changed)
    return Unit
}

/** EmptyStateArt's twinkling particles (DotsAnimation) in the given colour. */
class TwinkleDraw(sizePx: Float, color: Long, twinkle: Any) : V4.c_2 {
    @Suppress("UNCHECKED_CAST")
    private val draw = DotsAnimation(sizePx, Color(color.toULong()), twinkle as State<Float>)
    override fun invoke(p1: Any?): Any? = draw(p1 as DrawScope)
}

/** Dates (UTC start-of-day millis) and years between the optional bounds, both ends included. */
@OptIn(ExperimentalMaterial3Api::class)
class DateRangeSelectable(private val maxMillis: Long?, private val minMillis: Long?, private val maxDate: LocalDate?,
                          private val minDate: LocalDate?) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long) =
        (minMillis == null || utcTimeMillis >= minMillis) && (maxMillis == null || utcTimeMillis <= maxMillis)

    override fun isSelectableYear(year: Int) = (minDate == null || year >= minDate.year) && (maxDate == null || year <= maxDate.year)
}

/**
 * The glyph of EmptyStateArt's front card, as large as size (dp). The empty states name their page ("savings", "bucket",
 * "schedule", "capsule", "report"), which shows as that page's emoji; anything else is shown as given.
 */
object EmojiGlyph {
    private val pageGlyphs = mapOf("savings" to "💰", "bucket" to "📝", "schedule" to "📅", "capsule" to "💌", "report" to "📊")

    @JvmStatic fun show(size: Float, changed: Int, composer: R.q_2, modifier: d0.q_2?, emoji: String?) {
        compose(composer, changed) {
            if (emoji != null) {
                val fontSize = with(LocalDensity.current) { size.dp.toSp() }
                Text(pageGlyphs[emoji] ?: emoji, modifier ?: Modifier, fontSize = fontSize, lineHeight = fontSize)
            }
        }
    }
}

/**
 * Decoration of LinedTextField: a rule under every line (lineHeightPx apart, half the baseline gap below the glyphs),
 * the placeholder while the value is empty, then the field.
 */
class LinedDecorationBox(private val lineHeightPx: Float, private val ruleColor: Long, private val baselineGap: Float,
                         private val value: String, private val placeholder: String?, private val style: L0.L) : V4.f_2 {
    @Suppress("UNCHECKED_CAST")
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? = compose(p2, p3) {
        Box(Modifier.fillMaxWidth().drawBehind {
            val stroke = 1.dp.toPx()
            var y = lineHeightPx - baselineGap.dp.toPx() / 2f
            while (y <= size.height) {
                drawLine(Color(ruleColor.toULong()), Offset(0f, y), Offset(size.width, y), stroke)
                y += lineHeightPx
            }
        }) {
            if (value.isEmpty() && placeholder != null) Text(placeholder, style = style.a.copy(color = AppTheme.textTertiary))
            (p1 as @Composable () -> Unit)()
        }
    }
}

/** A dialog body given as column content, laid out in a column (0 PaperDialog, 1 InfoDialog). */
class DialogContentWrapper(private val content: V4.f_2, private val kind: Int) : V4.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = compose(p1, p2) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            content.c(z.t_2.of(this), R.q_2.wrap(currentComposer), 0)
        }
    }
}
