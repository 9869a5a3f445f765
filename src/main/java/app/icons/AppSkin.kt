/*
 * Defines each app skin as an enum constant that holds a key, an accent palette, a blend level,
 * two glow levels and 31 packed colour values. Readers pick colours out of c by fixed index, so a
 * value's position in a constant's list is what gives it its meaning. The companion lists the
 * skins and looks them up by constant name. Extensions and typealiases expose palettes and skins
 * under the names other code uses.
 */
package app.icons

/**
 * The app skins. Every colour is a plain RGB value (no alpha) given as a light/dark pair; readers
 * force the alpha with `or 0xff000000`. Pair order in [c]: text, panel, elevated, background,
 * border, glass top, glass bottom, glass highlight, glass shadow, glass rim, muted text, disabled
 * button, gradient start, gradient end, then three pill stops.
 */
enum class AppSkin(
    @JvmField val key: String,
    @JvmField val palette: ColorPalette,
    @JvmField val accentMix: Float,
    @JvmField val glowLevelLight: Float,
    @JvmField val glowLevelDark: Float,
    private vararg val c: Long,
) {
    /**
     * Each constant lists 31 values: 14 light/dark pairs in c[0] to c[27], then the pill stops in
     * c[28] to c[30]. A missing or extra value shifts every later colour, and a short list makes
     * pillColors read past the end.
     */
    COZY("cozy", ColorPalette.CORAL, 0.06f, 0.16f, 0.22f,
        0x3B2A22, 0xF1E4D8, 0xF8F0E5, 0x1F1915, 0xFFFCF5, 0x2A221D, 0xF6EBDD, 0x1A1512, 0xE8D9C6, 0x3A2F28,
        0xFFFAF3, 0x2E2520, 0xF3E6D6, 0x221B17, 0xFFFFFF, 0x4A3D34, 0xD9C4AE, 0x0E0B09, 0xEADCCB, 0x3D322B,
        0x9A877A, 0x8F8075, 0xE3D6C8, 0x3A312B, 0xFBF3E8, 0x1F1915, 0xF3E3D1, 0x17120F, 0xF2A38C, 0xE8836B, 0xD9694F),
    CLEAR("clear", ColorPalette.INDIGO, 0.04f, 0.12f, 0.18f,
        0x1F2633, 0xE6ECF5, 0xF2F5FA, 0x151A22, 0xFFFFFF, 0x1D2430, 0xEEF2F8, 0x10141B, 0xDCE3EE, 0x2B3442,
        0xFFFFFF, 0x232B38, 0xE9EEF6, 0x171D27, 0xFFFFFF, 0x3A4558, 0xC5CFDE, 0x05070A, 0xE1E8F2, 0x323C4C,
        0x7D8798, 0x8A94A5, 0xDDE3EC, 0x2A3240, 0xF5F8FC, 0x151A22, 0xE6ECF5, 0x0F131A, 0x8FA8E8, 0x6F8BDA, 0x5571C8),
    DOPAMINE("dopamine", ColorPalette.BUBBLE, 0.08f, 0.2f, 0.26f,
        0x2B1D3A, 0xF4EAFB, 0xFFF4FA, 0x1E1524, 0xFFFFFF, 0x281D30, 0xFFF0F7, 0x18111D, 0xF6D5E8, 0x3C2C46,
        0xFFFFFF, 0x30233A, 0xFFE6F2, 0x221829, 0xFFFFFF, 0x4D3A5A, 0xEBC2DA, 0x0A060C, 0xF7DCEB, 0x42304D,
        0x9C7F96, 0x9A88A5, 0xF0DCE8, 0x34283C, 0xFFF6E0, 0x1E1524, 0xFFE3F1, 0x15101A, 0xFFB86B, 0xFF7FB5, 0xB98CFF),
    MASCOT("mascot", ColorPalette.AMBER, 0.07f, 0.18f, 0.24f,
        0x33291A, 0xF5ECD9, 0xFFF8E8, 0x1F1B13, 0xFFFDF5, 0x29231A, 0xFFF4DE, 0x19160F, 0xF0DDB4, 0x3D3424,
        0xFFFCF2, 0x2F281D, 0xFCEFD2, 0x221D15, 0xFFFFFF, 0x4C4230, 0xE2C998, 0x0C0A06, 0xF2E2C0, 0x40372A,
        0x9A8A6C, 0x948874, 0xEDE0C4, 0x383024, 0xFFF9EC, 0x1F1B13, 0xFDECCB, 0x16130D, 0xFFD36B, 0xF7B23E, 0xE8962A),
    MOCHI("mochi", ColorPalette.MATCHA, 0.05f, 0.14f, 0.2f,
        0x263024, 0xE5EFE1, 0xF3F7EE, 0x171C16, 0xFBFDF8, 0x20271F, 0xEEF4E7, 0x121611, 0xDCE7D2, 0x2E392B,
        0xFFFFFF, 0x262F24, 0xE8F0DF, 0x1A2019, 0xFFFFFF, 0x3C4A39, 0xC6D6B8, 0x060805, 0xE0EAD6, 0x34402F,
        0x7E8B78, 0x869482, 0xDCE5D3, 0x2C3529, 0xF6FAF1, 0x171C16, 0xE6EFDC, 0x101410, 0xA9CF8A, 0x8DBB6B, 0x72A552),
    STICKER("sticker", ColorPalette.SAKURA, 0.06f, 0.16f, 0.22f,
        0x2A2326, 0xF3EAEE, 0xFFF7F8, 0x1D1719, 0xFFFFFF, 0x272023, 0xFDEFF2, 0x171214, 0xF3D9DF, 0x3A2E33,
        0xFFFFFF, 0x2D2428, 0xFBE6EB, 0x1F181B, 0xFFFFFF, 0x4A3C42, 0xE6C3CC, 0x0B0809, 0xF5DEE4, 0x3F3237,
        0x988790, 0x95858D, 0xEFDDE2, 0x362C30, 0xFFF5F7, 0x1D1719, 0xFCE4EA, 0x141012, 0xFF9BB0, 0xF27794, 0xDE5C7B);

    /**
     * Pair i reads c[2i] for light and c[2i+1] for dark, so pair(12), the gradient start, takes
     * c[24] and c[25].
     */
    private fun pair(i: Int) = H4.j(c[2 * i], c[2 * i + 1])

    fun textColors() = pair(0)
    fun panelColors() = pair(1)
    fun elevatedColors() = pair(2)
    /**
     * Background is pair 3, c[6] and c[7], returned as a Kotlin Pair built with to instead of
     * through pair().
     */
    fun backgroundColors() = c[6] to c[7]
    fun accentColors() = H4.j(palette.lightPrimary, palette.darkPrimary)
    /**
     * The gradient combines pairs 12 and 13: the start at c[24]/c[25] and the end at c[26]/c[27].
     */
    fun gradientColors() = H4.j(pair(12), pair(13))
    /**
     * The three pill stops are single values and are not split into light and dark.
     */
    fun pillColors(): List<Long> = listOf(c[28], c[29], c[30])

    /**
     * Pairs 4 to 11 are read one field at a time: border (pair 4) is c[8]/c[9] and disabled button
     * (pair 11) is c[22]/c[23].
     */
    val borderLight get() = c[8]
    val borderDark get() = c[9]
    val glassTopLight get() = c[10]
    val glassTopDark get() = c[11]
    val glassBottomLight get() = c[12]
    val glassBottomDark get() = c[13]
    val glassHighlightLight get() = c[14]
    val glassHighlightDark get() = c[15]
    val glassShadowLight get() = c[16]
    val glassShadowDark get() = c[17]
    val glassRimLight get() = c[18]
    val glassRimDark get() = c[19]
    val mutedTextLight get() = c[20]
    val mutedTextDark get() = c[21]
    val disabledButtonLight get() = c[22]
    val disabledButtonDark get() = c[23]

    /** The accent pair the window background is blended toward, and by how much. */
    val accent: ColorPalette get() = palette
    val accentBlend: Float get() = accentMix

    companion object {
        /**
         * allSkins keeps declaration order, from COZY through STICKER.
         */
        @JvmField val allSkins: List<AppSkin> = entries
        /**
         * The keys are constant names such as "COZY", not the lowercase key field "cozy". A lookup
         * by key, or with null, returns null.
         */
        @JvmField val byName: Map<String?, AppSkin> = entries.associateBy { it.name }
    }
}

/** The palette's light/dark accent and its deep and secondary variants, named as AppTheme reads them. */
val ColorPalette.light get() = lightPrimary
val ColorPalette.dark get() = darkPrimary
val ColorPalette.accentDeepLight get() = lightSecondary
val ColorPalette.accentDeepDark get() = darkSecondary
val ColorPalette.accent2Light get() = lightTertiary
val ColorPalette.accent2Dark get() = darkTertiary
/**
 * Delegates to the palette's currentColor.
 */
fun ColorPalette.accentColor(): Long = currentColor()

/**
 * Palette here means the ColorPalette type. app.graphics.Palette is a separate object that holds
 * paper colours.
 */
typealias Palette = ColorPalette
typealias ThemeStyle = AppSkin
typealias HomeStyle = AppSkin
typealias CardStyle = PaperFinish
typealias StatusBarUpdater = StatusBarStyler
