/*
 * Immutable holder that pairs a SurfaceTone with a dark-mode flag and a label.
 */
package app.icons;

public final class ThemeVariant {
    public final SurfaceTone tone;
    public final boolean isDark;
    public final String label;

    public ThemeVariant(SurfaceTone tone, boolean isDark, String label) {

        this.tone = tone;
        this.isDark = isDark;
        this.label = label;
    }
}
