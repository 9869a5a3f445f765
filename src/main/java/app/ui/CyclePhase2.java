/*
 * Enumerates four constants, each pairing a fixed label string with a color read from AppTheme
 * when the enum class initializes.
 */
package app.ui;

import app.icons.AppTheme;

public enum CyclePhase2 {
    MENSTRUATION("\u7ecf\u671f\u4e2d", AppTheme.getNavColor()),
    OVULATION("\u6392\u5375\u671f \u00b7 \u6613\u5b55", AppTheme.getLinkColor()),
    LUTEAL("\u9ec4\u4f53\u671f", AppTheme.getSecondaryColor()),
    FOLLICULAR("\u5375\u6ce1\u671f", AppTheme.getHighlightColor());

    public final String label;
    /**
     * Stored as a long, which is the type the AppTheme getters return.
     */
    public final long color;

    private CyclePhase2(String label, long color) {
        this.label = label;
        this.color = color;
    }
}
