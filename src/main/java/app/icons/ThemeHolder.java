/*
 * Keeps the current AppSkin in a static holder that starts at COZY; both getters read its value
 * with getValue() and cast it to AppSkin.
 */
package app.icons;

public abstract class ThemeHolder {
    public static final R.g0_2 styleState = R.e_2.K(AppSkin.COZY, R.S_2.m);

    public static AppSkin getStyle() {
        return (AppSkin) styleState.getValue();
    }

    public static AppSkin currentSkin() {
        return getStyle();
    }
}
