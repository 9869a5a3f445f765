package app.icons

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Theme roles as top-level calls for Compose callers that import them one by one: real Colors and TextStyles.

fun inkColor(): Color = AppTheme.textPrimary
fun getOutlineColor(): Color = AppTheme.textPrimary
fun labelColor(): Color = AppTheme.textSecondary
fun getBackgroundTint(): Color = AppTheme.textSecondary
fun getSurfaceTint(): Color = AppTheme.textTertiary
fun mutedColor(): Color = AppTheme.mutedColor
fun getCardColor(): Color = AppTheme.mutedColor
fun accentColor(): Color = AppTheme.accent
fun getAccentColor(): Color = AppTheme.accent
fun getHighlightColor(): Color = AppTheme.highlightColor
fun getLinkColor(): Color = AppTheme.linkColor
fun paperColor(): Color = AppTheme.surface
fun dangerColor(): Color = AppTheme.Colors.danger
fun mutedFillColor(): Color = AppTheme.chipColor
fun switchThumbColor(): Color = AppTheme.surface
fun switchTrackOnColor(): Color = AppTheme.accent
fun switchTrackOffColor(): Color = AppTheme.border

fun textStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Normal, color: Color = AppTheme.textPrimary,
              letterSpacing: TextUnit = TextUnit.Unspecified): TextStyle = AppTheme.textStyle(fontSize, fontWeight, color, letterSpacing)
fun textStyleOf(fontSize: TextUnit, fontWeight: Q0.t_2? = null, color: Color = AppTheme.textPrimary): TextStyle =
    AppTheme.textStyle(fontSize, fontWeight, color)
fun titleTextStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Color = AppTheme.textPrimary): TextStyle =
    AppTheme.titleStyle(fontSize, fontWeight, color)
fun titleTextStyle(fontSize: TextUnit, fontWeight: Q0.t_2?, color: Color): TextStyle = AppTheme.textStyle(fontSize, fontWeight ?: Q0.t_2.o, color)

/** Corner radii the card modifiers are given by name. */
val CardShape: Dp get() = SkinDimens.cardRadius
val PaperCardShape: Dp get() = SkinDimens.cardRadius
val SunkenShape: Dp get() = SkinDimens.cornerRadius

/** Keeps page content clear of the status bar. */
fun Modifier.pageInsets(): Modifier = statusBarsPadding()

/** PaperComponents' background particles, for DotsAnimation. */
@Suppress("UNCHECKED_CAST")
val PaperTints: List<ParticleData> get() = PaperComponents.PaperTints as List<ParticleData>

fun SpTextStyle(px: TextUnit, fontWeight: FontWeight = FontWeight.Normal, color: Color = AppTheme.textPrimary): TextStyle =
    AppTheme.textStyle(px, fontWeight, color)
fun HeadlineTextStyle(px: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Color = AppTheme.textPrimary): TextStyle =
    AppTheme.titleStyle(px, fontWeight, color)

/** Text style for decompiled text calls that take a real size and a packed colour but want the L0.L wrapper. */
object PackedStyles {
    @JvmStatic fun createTextStyle(fontSize: TextUnit, color: Long): L0.L = L0.L(AppTheme.createTextStyle(fontSize, null, color))
    @JvmStatic fun accentColor(): Long = AppTheme.accent()
}
