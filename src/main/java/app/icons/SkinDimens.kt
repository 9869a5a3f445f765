package app.icons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner radii in dp as plain floats, as the decompiled callers pass them; the card radius follows the skin. */
object PaperShapes {
    @JvmStatic val card: Float
        get() = when (ThemeHolder.getStyle()) {
            AppSkin.CLEAR -> 22f; AppSkin.MOCHI -> 24f; AppSkin.STICKER -> 14f; AppSkin.COZY -> 18f; else -> 20f
        }
    @JvmStatic val button: Float get() = if (ThemeHolder.getStyle() == AppSkin.STICKER) 12f else 16f
    @JvmStatic val dialog: Float get() = card + 4f
    @JvmField val chip: Float = 12f
    @JvmField val pill: Float = 50f
    @JvmField val cornerRadius: Float = 14f
    @JvmField val smallRadius: Float = 10f
    @JvmField val corner: Float = 14f
    @JvmField val editorField: Float = 12f
    @JvmField val dialogRow: Float = 12f
    @JvmField val pageRow: Float = 16f
}

/** The same radii as Dp for Compose callers. */
object SkinDimens {
    val cardRadius: Dp get() = PaperShapes.card.dp
    val card: Dp get() = PaperShapes.card.dp
    val dialog: Dp get() = PaperShapes.dialog.dp
    val segment: Dp = PaperShapes.chip.dp
    val pill: Dp = PaperShapes.pill.dp
    @get:JvmName("cardRadiusUpper") val CardRadius: Dp get() = PaperShapes.card.dp
    val themeCardRadius: Dp get() = PaperShapes.card.dp
    val dialogRadius: Dp get() = PaperShapes.dialog.dp
    val bannerRadius: Dp get() = PaperShapes.card.dp
    val ButtonCornerRadius: Dp get() = PaperShapes.button.dp
    val GalleryCornerRadius: Dp get() = PaperShapes.card.dp
    val cornerRadius: Dp = PaperShapes.cornerRadius.dp
    val corner: Dp = PaperShapes.corner.dp
    val fieldRadius: Dp = 12.dp
    val dayCellRadius: Dp = 10.dp
    @get:JvmName("smallRadiusUpper") val SmallRadius: Dp = PaperShapes.smallRadius.dp
    val smallRadius: Dp = PaperShapes.smallRadius.dp
    val pillRadius: Dp = PaperShapes.pill.dp
    val iconSize: Dp = 40.dp
    val AvatarSize: Dp = 44.dp
    /** Card radius for the decompiled paperCard(modifier, radius) call. */
    @JvmStatic val cardShape: Float get() = PaperShapes.card
}

/** The same radii under the name the invite dialog reads them by. */
typealias Dimens = SkinDimens

/** Category tiles: CategoryTile under the name its Java restart lambda calls, and the colour soft accents fade toward. */
object CategoryIcons {
    @JvmField val iconTint: Long = k0.w_2.c

    @JvmStatic fun CategoryIcon(size: Float, changed: Int, composer: R.q_2, modifier: d0.q_2, id: String) =
        CategoryTile(size, changed, composer, modifier, id)
}

/** The two packed colours CategoryTiles reads. */
object ThemeColors {
    @JvmStatic fun accentColor(): Long = AppTheme.accent()
    @JvmStatic fun borderColor(): Long = AppTheme.border()
}

/** Paper fills for Modifier.paperCard / paperBackground. */
enum class PaperTone(private val pick: () -> Long) {
    Soft({ k0.Q_2.s(AppTheme.bgElevated(), AppTheme.bgPanel(), 0.35f) }),
    Field({ AppTheme.bgPanel() }),
    Raised({ AppTheme.bgElevated() }),
    Sunken({ PaperTheme.surfaceSunken() });

    fun color(): Long = pick()
}

/** Background particle: position and radius as fractions of the box, and its phase in the drift cycle. */
data class ParticleData(val x: Float, val y: Float, val radius: Float, val phase: Float)

/** The packed colours and styles PaperComponents draws with. */
object PaperTheme {
    @JvmStatic fun accent(): Long = AppTheme.accent()
    @JvmStatic fun onAccent(): Long = AppTheme.onAccent()
    @JvmStatic fun surface(): Long = AppTheme.bgElevated()
    @JvmStatic fun surfaceSunken(): Long = k0.Q_2.s(AppTheme.bgPanel(), AppTheme.textPrimary(), 0.04f)
    @JvmStatic fun topBarBackground(): Long = AppTheme.bgPanel()
    @JvmStatic fun textPrimary(): Long = AppTheme.textPrimary()
    @JvmStatic fun textSecondary(): Long = AppTheme.textSecondary()
    @JvmStatic fun textTertiary(): Long = AppTheme.textTertiary()
    @JvmStatic fun danger(): Long = AppTheme.btnAccentBright()
    @JvmStatic fun divider(): Long = AppTheme.borderSubtle()
    /** Content colour on accent or danger fills. */
    @JvmStatic val contentOnColor: Long get() = AppTheme.onAccent()

    /** The mode's accent of the pair at the mode's glow level as alpha. */
    @JvmStatic fun glowColor(accent: H4.j, lightLevel: Float, darkLevel: Float): Long {
        val dark = DarkModeSettings.isDark()
        return k0.w_2.c(if (dark) darkLevel else lightLevel, k0.Q_2.d(((if (dark) accent.i else accent.g) as Number).toLong() or 0xff000000L))
    }

    @JvmStatic fun textStyle(fontSize: Long, weight: Q0.t_2?, color: Long, letterSpacing: Long, mask: Int) =
        AppTheme.textStyle(fontSize, weight, color, letterSpacing, mask)
    @JvmStatic fun headlineStyle(fontSize: Long, weight: Q0.t_2?, color: Long, mask: Int) = AppTheme.titleStyle(fontSize, weight, color, mask)
    @JvmStatic fun labelStyle(fontSize: Long, weight: Q0.t_2, color: Long, letterSpacing: Long) = AppTheme.textStyle(fontSize, weight, color, letterSpacing)
    @JvmStatic fun buttonStyle(fontSize: Long, weight: Q0.t_2, color: Long, letterSpacing: Long) = AppTheme.textStyle(fontSize, weight, color, letterSpacing)
}
