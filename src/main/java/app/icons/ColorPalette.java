/*
 * Enumerates fixed colour themes, each with six 24-bit RGB values for light and dark mode across
 * primary, secondary and tertiary roles. currentColor() reads only the primary pair.
 * DarkModeSettings.isDarkMode() picks dark or light, an opaque alpha byte is ORed in, and the
 * result goes through k0.Q_2.d.
 */
package app.icons;

public enum ColorPalette {
    /**
     * The constructor order is lightPrimary, darkPrimary, lightSecondary, darkSecondary,
     * lightTertiary, darkTertiary. Every value fits in 24 bits with no alpha.
     */
    VERMILION(12469542L, 14583923L, 10500639L, 13788747L, 15438202L, 15119528L),
    CORAL(14700100L, 16096143L, 12729395L, 14711918L, 16230300L, 16303292L),
    PEACH(16739166L, 16751244L, 13057587L, 14711405L, 16763326L, 16767182L),
    TANGERINE(12208643L, 16032355L, 10632448L, 14714186L, 16763296L, 16304552L),
    AMBER(14259999L, 15187316L, 12155404L, 14395213L, 15911295L, 15454888L),
    MATCHA(4959019L, 8901997L, 3639068L, 7063373L, 10085760L, 11788196L),
    JADE(2404990L, 7593655L, 1543265L, 4969121L, 8055746L, 11069135L),
    INDIGO(2781387L, 7578078L, 1792167L, 4949714L, 8039403L, 11060198L),
    PLUM(8075463L, 10515157L, 6432677L, 8933832L, 11502307L, 12625119L),
    LILAC(13125309L, 13990862L, 11480228L, 13130687L, 14978012L, 14790108L),
    SAKURA(13054307L, 14578582L, 11475786L, 13781880L, 15432352L, 15116477L),
    GRAPHITE(7695201L, 11511969L, 5919305L, 9998214L, 12366505L, 13354946L),
    BUBBLE(12401275L, 16023487L, 10694505L, 15294376L, 16361684L, 16500450L),
    FROST_WHITE(16777215L, 16777215L, 15329774L, 14474466L, 16053496L, 15790324L);

    /**
     * These fields keep the plain RGB exactly as passed to the constructor; alpha is added only
     * when currentColor() reads them.
     */
    public final long lightPrimary;
    public final long darkPrimary;
    public final long lightSecondary;
    public final long darkSecondary;
    public final long lightTertiary;
    public final long darkTertiary;

    ColorPalette(long lightPrimary, long darkPrimary, long lightSecondary, long darkSecondary, long lightTertiary, long darkTertiary) {

        this.lightPrimary = lightPrimary;
        this.darkPrimary = darkPrimary;
        this.lightSecondary = lightSecondary;
        this.darkSecondary = darkSecondary;
        this.lightTertiary = lightTertiary;
        this.darkTertiary = darkTertiary;
    }

    /**
     * isDarkMode() is consulted on every call rather than stored in the enum. Example: FROST_WHITE
     * in light mode gives 16777215 | 0xff000000L = 4294967295 before k0.Q_2.d.
     */
    public final long currentColor() {

        Q0.l_2 fontFamily = AppTheme.fontFamily;
        boolean isDarkMode = DarkModeSettings.isDarkMode();
        long rgb = isDarkMode ? darkPrimary : lightPrimary;
        // the stored values are plain RGB; add a fully opaque alpha channel
        return k0.Q_2.d(rgb | 0xff000000L);
    }
}
