/*
 * Chooses the initial skin once, when the class initializes, and keeps it in defaultTheme.
 */
package app.icons;

import java.util.Iterator;

public abstract class ThemeDefaults {
    public static final R.g0_2 defaultTheme;

    static {
        // First skin that SkinSupport accepts, COZY when there is none
        Iterator iterator = SkinGroup.skins.iterator();
        SkinGroup match = null;
        while (iterator.hasNext()) {
            SkinGroup candidate = (SkinGroup) iterator.next();
            // The break keeps the earliest match, so the order of SkinGroup.skins decides which
            // supported skin wins; an empty list also yields COZY.
            if (SkinSupport.isAvailable(candidate)) {
                match = candidate;
                break;
            }
        }
        defaultTheme = R.e_2.K(match == null ? SkinGroup.COZY : match, R.S_2.m);
    }
}
