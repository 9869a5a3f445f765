/*
 * Maps each accent to a colour from AppTheme. Six constants return an AppTheme getter directly.
 * jadeSoft, indigoSoft and plumSoft blend their base getter's colour with CategoryIcons.iconTint
 * at 0.35 through k0.Q_2.s.
 */
package app.icons;

public enum ThemeAccent {
    accent,
    jade,
    indigo,
    plum,
    gold,
    accentSoft,
    jadeSoft,
    indigoSoft,
    plumSoft;

    public final long color() {

        long result;
        switch (this) {
            case accent:
                return AppTheme.getNavColor();
            case jade:
                return AppTheme.getHighlightColor();
            case indigo:
                return AppTheme.getSecondaryTextColor();
            case plum:
                return AppTheme.getLinkColor();
            case gold:
                return AppTheme.getSecondaryColor();
            // accentSoft is not blended: it returns AppTheme.getDisabledColor() directly, unlike
            // the other Soft constants.
            case accentSoft:
                return AppTheme.getDisabledColor();
            case jadeSoft:
                result = AppTheme.getHighlightColor();
                return k0.Q_2.s(result, CategoryIcons.iconTint, 0.35f);
            case indigoSoft:
                result = AppTheme.getSecondaryTextColor();
                return k0.Q_2.s(result, CategoryIcons.iconTint, 0.35f);
            case plumSoft:
                result = AppTheme.getLinkColor();
                return k0.Q_2.s(result, CategoryIcons.iconTint, 0.35f);
            // All nine constants have a case, so this branch is reached only if a constant is
            // added without one.
            default:
                throw new A1.x_2();
        }
    }
}
