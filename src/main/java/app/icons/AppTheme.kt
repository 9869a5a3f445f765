/*
 * Holds the app font, the Material typography built from it, every colour role and the text style
 * builders, all resolved from ThemeHolder.getStyle() and DarkModeSettings.isDark() on each call
 * rather than stored. applyTheme picks dark or light from the system configuration and the stored
 * preference and writes the result to DarkModeSettings.darkState. It then keeps a StatusBarUpdater
 * keyed on the view and the mode, and hands a 36-entry O.U_2 scheme plus typography to p1_2.a.
 * Most named functions and properties only forward to a small set of base roles. Text builders
 * come in a packed L0.L form with mask bits and a Compose TextStyle form.
 */
package app.icons

import app.ui.FlagLambda
import O.K3_2
import O.p1_2
import R.o0_2
import android.content.res.Configuration
import android.view.View
import D0.AndroidCompositionLocals_androidKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

object AppTheme {
    /**
     * These three fixed colours ignore the mode and the palette; each literal goes through
     * k0.Q_2.d once, when the object is initialised.
     */
    @JvmField val cream: Long = k0.Q_2.d(4294373605L)
    @JvmField val creamTranslucent: Long = k0.Q_2.d(3103191269L)
    @JvmField val darkBrown: Long = k0.Q_2.d(4281017372L)
    /**
     * Two font resources paired with weights Q0.t_2.l and Q0.t_2.o. Every builder below except
     * serifStyle uses this family: packed builders use it directly, Compose builders use
     * fontFamily.a.
     */
    @JvmField val fontFamily: Q0.l_2 = Q0.l_2(
        I4.l_2.K(a.a_2.b(2131296257, Q0.t_2.l), a.a_2.b(2131296256, Q0.t_2.o))
    )

    // Material typography with every style switched to the app font
    @JvmField val typography: K3_2 = K3_2(
        L0.L.a(Q.v_2.d, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.e, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.f, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.g, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.h, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.i, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.m, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.n, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.o, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.a, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.b, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.c, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.j, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.k, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183),
        L0.L.a(Q.v_2.l, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183)
    )

    /**
     * Every value is used exactly as given, with no defaults. The construction matches
     * bodyTextStyle, so the two give equal styles for equal arguments.
     */
    @JvmStatic
    fun textStyle(fontSize: Long, weight: Q0.t_2, color: Long, letterSpacing: Long): L0.L =
        L0.L(color, fontSize, weight, fontFamily, letterSpacing, 0, 0L, 16777048)

    /**
     * Only mask bit 2 is read. When it is set, the weight is Q0.t_2.o and the passed weight may be
     * null. When it is clear, a null weight throws at !!. Spacing is always D5.l_2.r(0).
     */
    @JvmStatic
    fun defaultTextStyle(fontSize: Long, weight: Q0.t_2?, color: Long, mask: Int): L0.L =
        textStyle(fontSize, if ((mask and 2) != 0) Q0.t_2.o else weight!!, color, D5.l_2.r(0))

    // Packs the mode-dependent alpha into the top byte of the chosen color
    @JvmStatic
    fun alphaColor(colors: H4.j, lightAlpha: Int, darkAlpha: Int): Long {
        // In every H4.j pair read in this object, g is taken in light mode and i in dark mode.
        val value = ((if (DarkModeSettings.isDark()) colors.i else colors.g) as Number).toLong()
        // The alpha is shifted into bits 24–31 and ORed in, so value should have nothing set there
        // or the bits merge. Example: 51 shl 24 = 0x33000000, about 20% of full alpha.
        return k0.Q_2.d(((if (DarkModeSettings.isDark()) darkAlpha else lightAlpha).toLong() shl 24) or value)
    }

    @JvmStatic
    fun applyTheme(darkMode: Boolean, composer: R.q_2, changed: Int) {
        var darkMode = darkMode
        composer.X(1913465011)
        // (changed or 2) and 0x13 equals 18 only when bit 4 is set and bit 0 is clear. For
        // example, changed 0 gives 2, so the body runs without consulting composer.B(). changed 16
        // gives 18, so B() decides.
        if (((changed or 2) and 0x13) == 18 && composer.B()) {
            composer.P()
        } else {
            composer.R()
            // When bit 0 is set and composer.z() is false, neither the configuration nor the
            // preference is read, and darkMode keeps the passed value.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
            } else {
                // Follow the system night mode unless "浅色" (light) or "深色" (dark) is chosen
                darkMode = ((composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).uiMode and 0x30) == 32
                // Any other string keeps the configuration result. The as String cast throws if
                // the value is null or not a String.
                val mode = DarkModeSettings.modePreference.value as String
                if (mode == "\u6d45\u8272") {
                    darkMode = false
                } else if (mode == "\u6df1\u8272") {
                    darkMode = true
                }
            }
            composer.q()
            // This runs on every non-skipped pass, before the roles below are computed. Those
            // roles branch on DarkModeSettings.isDark(); the local darkMode only picks the base
            // scheme.
            DarkModeSettings.darkState.value = darkMode
            val view = composer.k(AndroidCompositionLocals_androidKt.f) as View
            // View.isInEditMode is true in the layout preview. There, no StatusBarUpdater is made.
            // Each branch opens with a different composer.V key, and both are followed by
            // composer.p(false).
            if (!view.isInEditMode) {
                composer.V(1230535779)
                // Kotlin's Boolean or does not short-circuit, so both composer.h(view) and
                // composer.g(darkMode) are called on every pass.
                val inputsChanged = composer.h(view) or composer.g(darkMode)
                var effect = composer.K()
                // A new updater is built only when an input changed or K() returned R.m_2.a.
                // Otherwise the object K() returned is passed on unchanged.
                if (inputsChanged || effect === R.m_2.a) {
                    effect = StatusBarUpdater(view, darkMode)
                    composer.f0(effect)
                }
                // The cast holds for a StatusBarUpdater; K() yielding any other type would throw
                // here.
                @Suppress("UNCHECKED_CAST")
                R.e_2.g(effect as V4.a_2, composer)
            } else {
                composer.V(1212838127)
            }
            composer.p(false)
            // In dark mode the base is a fixed O.U_2 of Q.b_2 constants; otherwise it is
            // O.W_2.d(). Only nine of its fields (e, h, i, l, m, t, y, z, C) reach the final
            // scheme. The other 27 entries come from the roles below.
            val darkColors: O.U_2 = if (darkMode) O.U_2(
                Q.b_2.t, Q.b_2.j, Q.b_2.u, Q.b_2.k, Q.b_2.e, Q.b_2.w, Q.b_2.l, Q.b_2.x, Q.b_2.m, Q.b_2.H,
                Q.b_2.p, Q.b_2.I, Q.b_2.q, Q.b_2.a, Q.b_2.g, Q.b_2.y, Q.b_2.n, Q.b_2.G, Q.b_2.o, Q.b_2.t,
                Q.b_2.f, Q.b_2.d, Q.b_2.b, Q.b_2.h, Q.b_2.c, Q.b_2.i, Q.b_2.r, Q.b_2.s, Q.b_2.v, Q.b_2.z,
                Q.b_2.F, Q.b_2.A, Q.b_2.B, Q.b_2.C, Q.b_2.D, Q.b_2.E
            ) else O.W_2.d()
            // Each role call re-reads the current style and mode. primary and tertiary both come
            // from accent(), and onPrimary, onSecondary and onTertiary all come from onAccent().
            val primary = accent()
            val onPrimary = onAccent()
            val primaryContainer = accentDeep()
            val onPrimaryContainer = textPrimary()
            val secondary = accent2()
            val onSecondary = onAccent()
            val tertiary = accent()
            val onTertiary = onAccent()
            // The background and surface roles are accent-tinted through blendWithAccent.
            // surfaceVariant, surfaceContainerHighest and surfaceContainerLow all reuse border().
            val background = bgPanel()
            val onBackground = textPrimary()
            val surface = bgElevated()
            val onSurface = textPrimary()
            val surfaceVariant = border()
            val onSurfaceVariant = mutedText()
            val outline = textTertiary()
            val outlineVariant = textSecondary()
            val error = btnAccentBright()
            // This is the scheme's only literal colour, chosen per mode; its light literal is the
            // same one behind cream.
            val onError = k0.Q_2.d(if (DarkModeSettings.isDark()) 4281013264L else 4294373605L)
            val surfaceContainer = bgPanel()
            val surfaceBright = bgElevated()
            val surfaceDim = bgElevated()
            val surfaceContainerLowest = bgElevated()
            val surfaceContainerHigh = bgPanel()
            val surfaceContainerHighest = border()
            val surfaceContainerLow = border()
            // The inverse pair swaps text and panel: inverseSurface is textPrimary and
            // inverseOnSurface is bgPanel.
            val inverseSurface = textPrimary()
            val inverseOnSurface = bgPanel()
            // Arguments are positional. The base fields sit at positions 5, 8, 9, 12, 13, 20, 25,
            // 26 and 29, so inserting or dropping an entry shifts every role after it.
            p1_2.a(
                O.U_2(
                    primary, onPrimary, primaryContainer, onPrimaryContainer, darkColors.e, secondary, onSecondary,
                    darkColors.h, darkColors.i, tertiary, onTertiary, darkColors.l, darkColors.m, background,
                    onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, darkColors.t, inverseSurface,
                    inverseOnSurface, error, onError, darkColors.y, darkColors.z, outline, outlineVariant,
                    darkColors.C, surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh,
                    surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest
                ),
                null, typography, composer, 3456
            )
        }
        // Reached on every path, including both early composer.P() paths. When t() returns a
        // scope, its d is set to a FlagLambda holding changed, 2 and the final darkMode.
        val restartScope: o0_2? = composer.t()
        if (restartScope != null) {
            restartScope.d = FlagLambda(changed, 2, darkMode)
        }
    }

    // Scales every RGB channel down to 62%
    @JvmStatic
    fun darken(color: Long): Long =
        ((color and 0xffL) * 0.62).toLong() or
            (((((color shr 16) and 0xffL) * 0.62).toLong() shl 16) or ((((color shr 8) and 0xffL) * 0.62).toLong() shl 8))

    /**
     * The result keeps the style's pill list order and length. In dark mode each entry is darkened
     * first.
     */
    @JvmStatic
    fun accentPill(): k0.I_2 {
        val colors = ThemeHolder.getStyle().pillColors().map {
            var value = (it as Number).toLong()
            if (DarkModeSettings.isDark()) {
                // darken keeps only the low 24 bits. Example: 0xFF8040 becomes 158, 79, 39 per
                // channel, which is 0x9E4F27.
                value = darken(value)
            }
            // Alpha is forced to full after darkening, so 0x9E4F27 becomes 0xFF9E4F27 before
            // wrapping in k0.w_2.
            k0.w_2(k0.Q_2.d(value or 0xff000000L))
        }
        return k0.I_2(0L, 9187343241974906880L, colors)
    }

    /**
     * These are literal per-mode colours, independent of the palette. btnAccentBright also feeds
     * the scheme's error, dangerColor, errorText and Colors.danger.
     */
    @JvmStatic
    fun btnAccentBright(): Long = k0.Q_2.d(if (DarkModeSettings.isDark()) 4292896847L else 4290658091L)

    @JvmStatic
    fun btnAccentDeep(): Long = k0.Q_2.d(if (DarkModeSettings.isDark()) 4290266415L else 4288031002L)

    /**
     * The glass, muted and rim helpers share one shape: pick the style's dark or light field by
     * isDark(), then OR in 0xff000000. Any alpha stored in the style is therefore replaced with
     * full alpha.
     */
    @JvmStatic
    fun glassTop(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.d((if (DarkModeSettings.isDark()) style.glassTopDark else style.glassTopLight) or 0xff000000L)
    }

    @JvmStatic
    fun glassBottom(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.d((if (DarkModeSettings.isDark()) style.glassBottomDark else style.glassBottomLight) or 0xff000000L)
    }

    /**
     * Unlike bgPanel and border, the text colour is never mixed toward the accent. The Number cast
     * throws if the pair holds a non-numeric value.
     */
    @JvmStatic
    fun textPrimary(): Long {
        val colors = ThemeHolder.getStyle().textColors()
        return k0.Q_2.d(((if (DarkModeSettings.isDark()) colors.i else colors.g) as Number).toLong() or 0xff000000L)
    }

    @JvmStatic
    fun glassHighlight(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.d((if (DarkModeSettings.isDark()) style.glassHighlightDark else style.glassHighlightLight) or 0xff000000L)
    }

    /**
     * Also backs getCardColor, mutedColor, mutedTextColor, the textMuted and mutedColor
     * properties, and the scheme's onSurfaceVariant.
     */
    @JvmStatic
    fun mutedText(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.d((if (DarkModeSettings.isDark()) style.mutedTextDark else style.mutedTextLight) or 0xff000000L)
    }

    @JvmStatic
    fun glassShadow(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.d((if (DarkModeSettings.isDark()) style.glassShadowDark else style.glassShadowLight) or 0xff000000L)
    }

    /**
     * Checks run in a fixed order. PEACH has its own per-mode pair. FROST_WHITE has one value for
     * both modes. Every other palette shares one dark value.
     */
    @JvmStatic
    fun onAccent(): Long {
        val palette = ThemeHolder.getStyle().palette
        if (palette == Palette.PEACH) {
            return k0.Q_2.d(if (DarkModeSettings.isDark()) 4280947986L else 4281999130L)
        }
        if (palette == Palette.FROST_WHITE) {
            return k0.Q_2.d(4278913806L)
        }
        if (DarkModeSettings.isDark()) {
            return k0.Q_2.d(4280359957L)
        }
        // In light mode only, AMBER, MATCHA and JADE take the darkBrown literal and all other
        // palettes take the cream literal. For example, MATCHA in dark mode gets the shared dark
        // value instead.
        if (palette != Palette.AMBER && palette != Palette.MATCHA && palette != Palette.JADE) {
            return k0.Q_2.d(4294373605L)
        }
        return k0.Q_2.d(4281017372L)
    }

    /**
     * Returns the field computed at initialisation, which does not follow the mode.
     */
    @JvmStatic
    fun creamColor(): Long = cream

    /**
     * Both background helpers pass the style's H4.j pair through blendWithAccent, so the mix
     * strength is the style's accentMix.
     */
    @JvmStatic
    fun bgPanel(): Long = blendWithAccent(ThemeHolder.getStyle().panelColors())

    @JvmStatic
    fun bgElevated(): Long = blendWithAccent(ThemeHolder.getStyle().elevatedColors())

    /**
     * This is the same accent mix as blendWithAccent, but it starts from the style's
     * borderLight/borderDark fields rather than an H4.j pair.
     */
    @JvmStatic
    fun border(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.s(
            k0.Q_2.d((if (DarkModeSettings.isDark()) style.borderDark else style.borderLight) or 0xff000000L),
            ThemeHolder.getStyle().palette.accentColor(), ThemeHolder.getStyle().accentMix
        )
    }

    /**
     * Dark mode takes the elevated pair's dark entry. Light mode first combines the panel's light
     * entry with borderLight through k0.Q_2.s at 0.5f. Both results are then mixed toward the
     * accent. divider, dividerColor and line read this.
     */
    @JvmStatic
    fun borderSubtle(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.s(
            if (DarkModeSettings.isDark()) k0.Q_2.d((style.elevatedColors().i as Number).toLong() or 0xff000000L)
            else k0.Q_2.s(
                k0.Q_2.d((style.panelColors().g as Number).toLong() or 0xff000000L),
                k0.Q_2.d(style.borderLight or 0xff000000L), 0.5f
            ),
            ThemeHolder.getStyle().palette.accentColor(), style.accentMix
        )
    }

    @JvmStatic
    fun glassRim(): Long {
        val style = ThemeHolder.getStyle()
        return k0.Q_2.d((if (DarkModeSettings.isDark()) style.glassRimDark else style.glassRimLight) or 0xff000000L)
    }

    /**
     * Alpha is 31 in light and 36 in dark; textTertiary uses 51 and 61. Example: 36 shl 24 =
     * 0x24000000.
     */
    @JvmStatic
    fun textSecondary(): Long = alphaColor(ThemeHolder.getStyle().textColors(), 31, 36)

    @JvmStatic
    fun textTertiary(): Long = alphaColor(ThemeHolder.getStyle().textColors(), 51, 61)

    /**
     * No isDark() check is made here; the result is whatever palette.accentColor() returns.
     */
    @JvmStatic
    fun accent(): Long = ThemeHolder.getStyle().palette.accentColor()

    /**
     * accent2 and accentDeep read per-mode palette fields and force full alpha, like the
     * style-based helpers.
     */
    @JvmStatic
    fun accent2(): Long {
        val palette = ThemeHolder.getStyle().palette
        return k0.Q_2.d((if (DarkModeSettings.isDark()) palette.accent2Dark else palette.accent2Light) or 0xff000000L)
    }

    @JvmStatic
    fun accentDeep(): Long {
        val palette = ThemeHolder.getStyle().palette
        return k0.Q_2.d((if (DarkModeSettings.isDark()) palette.accentDeepDark else palette.accentDeepLight) or 0xff000000L)
    }

    // Mixes the mode's color of the pair toward the palette accent
    @JvmStatic
    fun blendWithAccent(colors: H4.j): Long =
        k0.Q_2.s(
            k0.Q_2.d(((if (DarkModeSettings.isDark()) colors.i else colors.g) as Number).toLong() or 0xff000000L),
            ThemeHolder.getStyle().palette.accentColor(), ThemeHolder.getStyle().accentMix
        )

    /**
     * Built the same way as the packed textStyle. defaultBodyTextStyle is its masked front end.
     */
    @JvmStatic
    fun bodyTextStyle(fontSize: Long, weight: Q0.t_2, color: Long, letterSpacing: Long): L0.L =
        L0.L(color, fontSize, weight, fontFamily, letterSpacing, 0, 0L, 16777048)

    /**
     * Mask bit 2 sets the weight to Q0.t_2.l, bit 4 calls textPrimary(), and bit 8 uses
     * D5.l_2.r(0) spacing. Example: mask 6 keeps letterSpacing but replaces weight and color. With
     * bit 2 clear, a null weight throws.
     */
    @JvmStatic
    fun defaultBodyTextStyle(fontSize: Long, weight: Q0.t_2?, color: Long, letterSpacing: Long, mask: Int): L0.L =
        bodyTextStyle(
            fontSize,
            if ((mask and 2) != 0) Q0.t_2.l else weight!!,
            if ((mask and 4) != 0) textPrimary() else color,
            if ((mask and 8) != 0) D5.l_2.r(0) else letterSpacing
        )

    // ---- Named colour roles. Functions give the packed colour as decompiled and Java callers pass it;
    // properties of the same role give the real Color for Compose callers.
    private fun rgb(light: Long, dark: Long): Long = k0.Q_2.d(if (DarkModeSettings.isDark()) dark else light)
    /**
     * The Long's bits become Color's raw ULong value unchanged, so the input must already be in
     * Color's packed layout. bodyStyle and headlineStyle reverse this with color.value.toLong().
     */
    private fun c(packed: Long) = Color(packed.toULong())

    /**
     * Each pair is light first, then dark, and is passed through k0.Q_2.d on every call.
     */
    @JvmStatic fun jade(): Long = rgb(0xFF3F8F6B, 0xFF7CC4A0)
    @JvmStatic fun indigo(): Long = rgb(0xFF5566B8, 0xFF9AA8E8)
    @JvmStatic fun plum(): Long = rgb(0xFF9A4F8A, 0xFFD08FC4)
    @JvmStatic fun gold(): Long = rgb(0xFFC08A2E, 0xFFE6B85C)
    @JvmStatic fun getRose(): Long = rgb(0xFFD4576F, 0xFFF08CA0)
    @JvmStatic fun accentColor(): Long = accent()
    @JvmStatic fun getAccentColor(): Long = accent()
    /**
     * Java sees this as getNavColor() returning the packed Long. Kotlin callers of getNavColor()
     * get the Color on the next line, whose JVM name is getNavColorReal. Highlight, secondary
     * text, secondary colour and background tint use the same split.
     */
    @JvmStatic @JvmName("getNavColor") fun navColorPacked(): Long = accent()
    @JvmStatic @JvmName("getNavColorReal") fun getNavColor(): Color = c(accent())
    @JvmStatic fun primaryColor(): Long = accent()
    @JvmStatic fun altColor(): Long = accent2()
    @JvmStatic @JvmName("getHighlightColor") fun highlightColorPacked(): Long = jade()
    @JvmStatic @JvmName("getHighlightColorReal") fun getHighlightColor(): Color = c(jade())
    @JvmStatic @JvmName("getSecondaryTextColor") fun secondaryTextColorPacked(): Long = indigo()
    @JvmStatic @JvmName("getSecondaryTextColorReal") fun getSecondaryTextColor(): Color = c(indigo())
    @JvmStatic fun getLinkColor(): Long = plum()
    @JvmStatic fun linkColor(): Color = c(plum())
    @JvmStatic @JvmName("getSecondaryColor") fun secondaryColorPacked(): Long = gold()
    @JvmStatic @JvmName("getSecondaryColorReal") fun getSecondaryColor(): Color = c(gold())
    @JvmStatic fun secondaryColor(): Long = gold()
    /**
     * Mixes accent with CategoryIcons.iconTint at 0.35f; no other role here reads CategoryIcons.
     */
    @JvmStatic fun getDisabledColor(): Long = k0.Q_2.s(accent(), CategoryIcons.iconTint, 0.35f)
    @JvmStatic fun textColor(): Long = textPrimary()
    @JvmStatic fun getTextColor(): Long = textPrimary()
    @JvmStatic fun primaryText(): Long = textPrimary()
    @JvmStatic fun primaryTextColor(): Long = textPrimary()
    @JvmStatic fun textPrimaryColor(): Long = textPrimary()
    @JvmStatic fun titleTextColor(): Long = textPrimary()
    @JvmStatic fun bodyTextColor(): Long = textPrimary()
    /**
     * Returns textPrimary, while the outline property returns border(), so the two names give
     * different colours.
     */
    @JvmStatic fun getOutlineColor(): Long = textPrimary()
    @JvmStatic fun secondaryText(): Long = textSecondary()
    @JvmStatic fun secondaryTextColor(): Long = textSecondary()
    @JvmStatic fun textSecondaryColor(): Long = textSecondary()
    @JvmStatic fun colors(): Long = textSecondary()
    @JvmStatic @JvmName("getBackgroundTint") fun backgroundTintPacked(): Long = textSecondary()
    @JvmStatic @JvmName("getBackgroundTintReal") fun getBackgroundTint(): Color = c(textSecondary())
    @JvmStatic fun labelColor(): Long = textSecondary()
    @JvmStatic fun getLabelColor(): Long = textSecondary()
    @JvmStatic fun iconTint(): Long = textSecondary()
    @JvmStatic fun defaultColor(): Long = textSecondary()
    /**
     * Reads mutedText, whereas cardColor() and the cardColor property read bgElevated.
     */
    @JvmStatic fun getCardColor(): Long = mutedText()
    @JvmStatic fun hintColor(): Long = textTertiary()
    @JvmStatic fun getHintColor(): Long = textTertiary()
    @JvmStatic fun getHintTextColor(): Long = textTertiary()
    @JvmStatic fun tertiaryTextColor(): Long = textTertiary()
    @JvmStatic fun getSurfaceTint(): Long = textTertiary()
    @JvmStatic fun mutedColor(): Long = mutedText()
    @JvmStatic fun mutedTextColor(): Long = mutedText()
    @JvmStatic fun surfaceColor(): Long = bgElevated()
    @JvmStatic fun cardColor(): Long = bgElevated()
    @JvmStatic fun getFieldColor(): Color = c(bgElevated())
    @JvmStatic fun panelColor(): Long = bgPanel()
    /**
     * Returns a Color, while dividerColor() beside it returns the packed Long of the same
     * border().
     */
    @JvmStatic fun borderColor(): Color = c(border())
    @JvmStatic fun dividerColor(): Long = border()
    @JvmStatic fun dangerColor(): Long = btnAccentBright()
    @JvmStatic fun errorText(): Long = btnAccentBright()
    @JvmStatic fun hintText(): Long = textTertiary()

    /**
     * Every getter recomputes on each read through c, so the properties follow the current style
     * and mode and none is stored.
     */
    val accent: Color get() = c(accent())
    val accentColor: Color get() = c(accent())
    val navColor: Color get() = c(accent())
    val primary: Color get() = c(accent())
    val primaryColor: Color get() = c(accent())
    val token: Color get() = c(accent())
    val cozyAccent: Color get() = c(accent())
    val actionColor: Color get() = c(accent())
    val accentTint: Color get() = c(accent())
    val sealTint: Color get() = c(accentDeep())
    val glowColor: Color get() = c(accent())
    val accentDeep: Color get() = c(accentDeep())
    /**
     * Combines accent with bgElevated through k0.Q_2.s at 0.82f; noticeBg uses 0.9f.
     */
    val accentSoft: Color get() = c(k0.Q_2.s(accent(), bgElevated(), 0.82f))
    val noticeBg: Color get() = c(k0.Q_2.s(accent(), bgElevated(), 0.9f))
    val secondary: Color get() = c(accent2())
    val onAccent: Color get() = c(onAccent())
    val onPrimary: Color get() = c(onAccent())
    val onToken: Color get() = c(onAccent())
    val white: Color get() = Color.White
    val highlight: Color get() = c(jade())
    val highlightColor: Color get() = c(jade())
    val checkedIn: Color get() = c(jade())
    val successColor: Color get() = c(jade())
    val unlockedColor: Color get() = c(jade())
    val partnerOnly: Color get() = c(indigo())
    val linkColor: Color get() = c(plum())
    val tertiary: Color get() = c(plum())
    val secondaryColor: Color get() = c(gold())
    val textPrimary: Color get() = c(textPrimary())
    val textColor: Color get() = c(textPrimary())
    val ink: Color get() = c(textPrimary())
    val inkColor: Color get() = c(textPrimary())
    val headlineColor: Color get() = c(textPrimary())
    val textSecondary: Color get() = c(textSecondary())
    val inkSoft: Color get() = c(textSecondary())
    val labelColor: Color get() = c(textSecondary())
    val bodyColor: Color get() = c(textSecondary())
    /**
     * Returns the textSecondary colour, with its low mode-dependent alpha.
     */
    val darkSurface: Color get() = c(textSecondary())
    val subtleText: Color get() = c(textSecondary())
    val textTertiary: Color get() = c(textTertiary())
    val inkMuted: Color get() = c(textTertiary())
    val hintColor: Color get() = c(textTertiary())
    val hintText: Color get() = c(textTertiary())
    val textHint: Color get() = c(textTertiary())
    val captionColor: Color get() = c(textTertiary())
    val lockedColor: Color get() = c(textTertiary())
    val textMuted: Color get() = c(mutedText())
    val mutedColor: Color get() = c(mutedText())
    val surface: Color get() = c(bgElevated())
    val surfaceColor: Color get() = c(bgElevated())
    val cardColor: Color get() = c(bgElevated())
    val cardBackground: Color get() = c(bgElevated())
    val sheetBackground: Color get() = c(bgElevated())
    /**
     * Reads bgPanel, unlike getFieldColor(), which reads bgElevated. Its JVM getter is
     * fieldColorValue.
     */
    @get:JvmName("fieldColorValue") val fieldColor: Color get() = c(bgPanel())
    val chipColor: Color get() = c(bgPanel())
    val emptyBackground: Color get() = c(bgPanel())
    val lightSurface: Color get() = c(bgElevated())
    val border: Color get() = c(border())
    val borderColor: Color get() = c(border())
    val cardBorder: Color get() = c(border())
    val outline: Color get() = c(border())
    /**
     * The divider roles and line use borderSubtle, whereas border, cardBorder and outline use
     * border().
     */
    val divider: Color get() = c(borderSubtle())
    val dividerColor: Color get() = c(borderSubtle())
    val scheduleAccent: Color get() = c(indigo())
    val bg: Color get() = c(bgPanel())
    val line: Color get() = c(borderSubtle())
    /**
     * A fixed colour that ignores mode and palette.
     */
    val cropBackground: Color get() = Color.Black

    /**
     * Each read forwards to SkinDimens. letterRadius returns the same value as cardRadius.
     */
    val cardRadius: Dp get() = SkinDimens.cardRadius
    val letterRadius: Dp get() = SkinDimens.cardRadius
    val radius: Dp get() = SkinDimens.cornerRadius
    val chipRadius: Dp get() = SkinDimens.pillRadius

    /** The few roles the membership screens read through AppTheme.Colors. */
    object Colors {
        /**
         * Each entry forwards to an AppTheme property, so reads stay current. textHint maps to
         * textTertiary.
         */
        val accent: Color get() = AppTheme.accent
        val textPrimary: Color get() = AppTheme.textPrimary
        val textSecondary: Color get() = AppTheme.textSecondary
        val textHint: Color get() = AppTheme.textTertiary
        val surface: Color get() = AppTheme.surface
        /**
         * Wraps btnAccentBright() with the same raw-bit conversion c uses.
         */
        val danger: Color get() = Color(btnAccentBright().toULong())
    }

    /** applyTheme under the names its restart lambdas and callers use. */
    @JvmStatic fun AppThemeContent(darkMode: Boolean, composer: R.q_2, changed: Int) = applyTheme(darkMode, composer, changed)
    @JvmStatic fun Background(darkMode: Boolean, composer: R.q_2, changed: Int) = applyTheme(darkMode, composer, changed)

    // ---- Text styles. One builder; each name has the overloads its callers use: real TextUnit/FontWeight/Color
    // (or a packed colour) giving a TextStyle, and the decompiled packed form giving L0.L, where mask bits 2, 4
    // and 8 take the default weight, colour and letter spacing.
    private val sp0: Long = D5.l_2.r(0)
    /**
     * A null weight leaves TextStyle's weight unspecified. Every style built here uses the app
     * font through fontFamily.a.
     */
    private fun real(size: TextUnit, weight: FontWeight?, color: Color, spacing: TextUnit) =
        TextStyle(color = color, fontSize = size, fontWeight = weight, fontFamily = fontFamily.a, letterSpacing = spacing)
    /**
     * The default weight is used when mask bit 2 is set or when weight is null, so this never
     * throws for a null weight. Example: mask 12 swaps in textPrimary() and sp0 but keeps the
     * passed weight.
     */
    private fun packed(size: Long, weight: Q0.t_2?, color: Long, spacing: Long, mask: Int, default: Q0.t_2) =
        L0.L(if ((mask and 4) != 0) textPrimary() else color, size, if ((mask and 2) != 0 || weight == null) default else weight,
            fontFamily, if ((mask and 8) != 0) sp0 else spacing, 0, 0L, 16777048)
    private val N = FontWeight.Normal
    private val U = TextUnit.Unspecified

    /**
     * Kotlin evaluates default arguments on each call. color = textPrimary therefore reads the
     * getter anew and tracks the current mode.
     */
    @JvmStatic fun textStyle(fontSize: TextUnit, fontWeight: FontWeight = N, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun textStyle(fontSize: TextUnit, fontWeight: FontWeight = N, color: Long, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, c(color), letterSpacing)
    /**
     * Q0.t_2 weights are converted through .a, and a null weight stays null.
     */
    @JvmStatic fun textStyle(fontSize: TextUnit, fontWeight: Q0.t_2?, color: Color, letterSpacing: TextUnit = U) = real(fontSize, fontWeight?.a, color, letterSpacing)
    @JvmStatic fun textStyle(fontSize: TextUnit, fontWeight: Q0.t_2?, color: Long, letterSpacing: TextUnit = U) = real(fontSize, fontWeight?.a, c(color), letterSpacing)
    /**
     * These three-argument forms always leave letter spacing unspecified.
     */
    @JvmStatic @JvmName("textStyleSized") fun textStyle(size: TextUnit, weight: FontWeight? = null, color: Long) = real(size, weight, c(color), U)
    @JvmStatic @JvmName("textStyleSizedReal") fun textStyle(size: TextUnit, weight: FontWeight? = null, color: Color) = real(size, weight, color, U)
    /**
     * The packed default weight here is Q0.t_2.l, whereas defaultTextStyle defaults to Q0.t_2.o.
     */
    @JvmStatic fun textStyle(fontSize: Long, weight: Q0.t_2? = null, color: Long = textPrimary(), letterSpacing: Long = sp0, mask: Int = 0) = packed(fontSize, weight, color, letterSpacing, mask, Q0.t_2.l)

    @JvmStatic fun bodyStyle(fontSize: TextUnit, fontWeight: FontWeight = N, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun bodyStyle(fontSize: Long, weight: Q0.t_2? = null, color: Long = textPrimary(), letterSpacing: Long = sp0, mask: Int = 0) = packed(fontSize, weight, color, letterSpacing, mask, Q0.t_2.l)
    /**
     * The Color's raw bits go in as the packed colour, the reverse of c.
     */
    @JvmStatic fun bodyStyle(fontSize: Long, weight: Q0.t_2?, color: Color, letterSpacing: Long = sp0, mask: Int = 0) = packed(fontSize, weight, color.value.toLong(), letterSpacing, mask, Q0.t_2.l)
    @JvmStatic fun body(fontSize: TextUnit, fontWeight: FontWeight = N, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    /**
     * label and labelStyle default to Medium weight and the textSecondary colour.
     */
    @JvmStatic fun label(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Medium, color: Color = textSecondary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun labelStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Medium, color: Color = textSecondary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun numberStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun headline(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.SemiBold, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun headlineStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.SemiBold, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    /**
     * The packed headline forms fall back to weight Q0.t_2.n.
     */
    @JvmStatic fun headlineStyle(fontSize: Long, weight: Q0.t_2?, color: Color, letterSpacing: Long = sp0, mask: Int = 0) = packed(fontSize, weight, color.value.toLong(), letterSpacing, mask, Q0.t_2.n)
    @JvmStatic fun headingStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.SemiBold, color: Long, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, c(color), letterSpacing)
    /**
     * This form takes no spacing argument and ORs 8 into mask, so spacing is always sp0. Bits 2
     * and 4 still come from the caller. titleStyle, captionStyle and the four-argument
     * createTextStyle work the same way.
     */
    @JvmStatic fun headingStyle(fontSize: Long, weight: Q0.t_2?, color: Long, mask: Int) = packed(fontSize, weight, color, sp0, mask or 8, Q0.t_2.n)
    @JvmStatic fun titleStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    /**
     * Falls back to weight Q0.t_2.o, unlike captionStyle and createTextStyle, which use Q0.t_2.l.
     */
    @JvmStatic fun titleStyle(fontSize: Long, weight: Q0.t_2?, color: Long, mask: Int) = packed(fontSize, weight, color, sp0, mask or 8, Q0.t_2.o)
    @JvmStatic fun titleTextStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Long, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, c(color), letterSpacing)
    @JvmStatic fun titleTextStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Color, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun captionStyle(fontSize: Long, weight: Q0.t_2?, color: Long, mask: Int) = packed(fontSize, weight, color, sp0, mask or 8, Q0.t_2.l)
    /**
     * Uses the platform serif family instead of the app font.
     */
    @JvmStatic fun serifStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Bold, color: Color = textPrimary, letterSpacing: TextUnit = U) =
        TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = androidx.compose.ui.text.font.FontFamily.Serif, letterSpacing = letterSpacing)
    /**
     * Letter spacing is always unspecified, and the Long colour defaults to textPrimary() read at
     * call time.
     */
    @JvmStatic fun paperTextStyle(fontSize: TextUnit, fontWeight: Q0.t_2? = null, colour: Long = textPrimary()) = real(fontSize, fontWeight?.a, c(colour), U)
    @JvmStatic fun paperTextStyle(fontSize: TextUnit, fontWeight: Q0.t_2?, colour: Color) = real(fontSize, fontWeight?.a, colour, U)
    /**
     * The five-argument form honours all three mask bits as passed.
     */
    @JvmStatic fun createTextStyle(fontSize: Long, weight: Q0.t_2?, color: Long, letterSpacing: Long, mask: Int) = packed(fontSize, weight, color, letterSpacing, mask, Q0.t_2.l)
    @JvmStatic fun createTextStyle(fontSize: Long, weight: Q0.t_2?, color: Long, mask: Int) = packed(fontSize, weight, color, sp0, mask or 8, Q0.t_2.l)
    @JvmStatic fun createTextStyle(fontSize: TextUnit, fontWeight: Q0.t_2? = null, color: Long, letterSpacing: TextUnit = U) = real(fontSize, fontWeight?.a, c(color), letterSpacing)
    @JvmStatic fun createTextStyle(fontSize: TextUnit, fontWeight: Q0.t_2? = null, color: Color, letterSpacing: TextUnit = U) = real(fontSize, fontWeight?.a, color, letterSpacing)
    @JvmStatic fun createTextStyleDefaults(fontSize: Long, weight: Q0.t_2? = null, color: Long = textPrimary(), letterSpacing: Long = sp0, mask: Int = 0) = packed(fontSize, weight, color, letterSpacing, mask, Q0.t_2.l)
    @JvmStatic fun createTextStyleDefaults(fontSize: TextUnit, fontWeight: Q0.t_2?, color: Long, letterSpacing: TextUnit = U) = real(fontSize, fontWeight?.a, c(color), letterSpacing)
    @JvmStatic fun createTextStyleDefaults(fontSize: TextUnit, fontWeight: Q0.t_2?, color: Color, letterSpacing: TextUnit = U) = real(fontSize, fontWeight?.a, color, letterSpacing)
    @JvmStatic fun createTextStyleDefaults(fontSize: TextUnit, fontWeight: FontWeight = N, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    @JvmStatic fun createHeadingTextStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.SemiBold, color: Color = textPrimary, letterSpacing: TextUnit = U) = real(fontSize, fontWeight, color, letterSpacing)
    /**
     * Mask is 0, so Q0.t_2.o applies only when weight is null. The colour is never defaulted, and
     * spacing is always sp0.
     */
    @JvmStatic fun createWeightedTextStyle(fontSize: Long, weight: Q0.t_2?, color: Long) = packed(fontSize, weight, color, sp0, 0, Q0.t_2.o)
}
