/*
 * Keeps a label holder and a flag holder that starts at false, built by R.e_2.K; isDarkMode and
 * isDark read the flag as a boolean.
 */
package app.icons;

public abstract class DarkModeSettings {
    public static final R.g0_2 darkModeLabel = R.e_2.K("深色", R.S_2.m);
    public static final R.g0_2 darkModeEnabled = R.e_2.K(Boolean.FALSE, R.S_2.m);
    /**
     * These aliases are the very same objects as the fields above, not copies.
     */
    public static final R.g0_2 modePreference = darkModeLabel;
    public static final R.g0_2 darkState = darkModeEnabled;

    public static boolean isDarkMode() {
        return ((Boolean) darkModeEnabled.getValue()).booleanValue();
    }

    public static boolean isDark() {
        return isDarkMode();
    }
}
