package app.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.paperCard

/** Small page parts: hint card, progress ring and dots, note line, stat card, option row. */
object ScreenKt {
    private fun c(packed: Long) = Color(packed.toULong())

    private fun run(composer: Composer, changed: Int, block: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** A card with a title over its content. */
    @Composable @JvmStatic fun hintCard(title: String, content: Z.a_2) =
        Column(Modifier.fillMaxWidth().paperCard().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = AppTheme.textStyle(14.sp, FontWeight.SemiBold))
            content.invoke(R.q_2.wrap(currentComposer), 0)
        }

    /** A spinning ring; a tap runs onClick. */
    @JvmStatic fun progressRing(changed: Int, composer: Composer, onClick: V4.a_2, modifier: d0.q_2?) = run(composer, changed) {
        Box((modifier ?: Modifier).size(48.dp).clip(CircleShape).clickable { onClick.a() }, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(28.dp), color = AppTheme.accent, strokeWidth = 2.dp)
        }
    }

    /** Three dots pulsing one after another, in the given colour. */
    @Composable @JvmStatic fun progressDots(color: Long, modifier: d0.q_2?) {
        val phase by rememberInfiniteTransition(label = "dots").animateFloat(0f, 3f, infiniteRepeatable(tween(900), RepeatMode.Restart), label = "dots")
        Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (i in 0..2) Box(Modifier.size(6.dp).alpha(if (phase.toInt() == i) 1f else 0.35f).clip(CircleShape).background(c(color)))
        }
    }

    @Composable @JvmStatic fun noteLine(label: String, value: String) =
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            Text(label, Modifier.weight(1f), style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
            Text(value, style = AppTheme.textStyle(13.sp))
        }

    /** A stat tile: icon and title; dimmed when disabled, accented when highlighted. */
    @Composable @JvmStatic fun statCard(title: String, icon: q0.g_2, color: Long, disabled: Boolean, highlighted: Boolean) =
        Column(Modifier.paperCard(borderColor = if (highlighted) c(color) else Color.Transparent).padding(14.dp).alpha(if (disabled) 0.5f else 1f),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Icon(icon.a, null, Modifier.size(24.dp), tint = c(color))
            Text(title, style = AppTheme.textStyle(13.sp))
        }

    /** A tappable option row; the tap runs onClick. */
    @Composable @JvmStatic fun optionRow(anim: t.K_2?, onClick: V4.a_2, onChange: V4.c_2) =
        Row(Modifier.fillMaxWidth().paperCard().clickable { onClick.a() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("选项", Modifier.weight(1f), style = AppTheme.textStyle(15.sp))
            Text("›", style = AppTheme.textStyle(16.sp, color = AppTheme.textTertiary))
        }
}
