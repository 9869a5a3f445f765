/*
 * No-argument callback that passes one fixed destination, chosen by variant, to the stored
 * onNavigate callback. Variant 0 gives FeatureType.DIARY, and variants 1 to 6 give NavTab MEMBER,
 * PAIRING, THEME, SETTINGS, FEEDBACK and ABOUT. Any other value gives SettingsSection.ACCOUNT, so
 * values of three different types reach the same callback. a() returns H4.E_2.a.
 */
package app.ui;

public final class NavigationAction implements V4.a_2 {

    public final int variant;
    public final V4.c_2 onNavigate;

    public NavigationAction(V4.c_2 onNavigate, int variant) {
        this.variant = variant;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.onNavigate.invoke(FeatureType.DIARY);
                break;
            case 1:
                this.onNavigate.invoke(NavTab.MEMBER);
                break;
            case 2:
                this.onNavigate.invoke(NavTab.PAIRING);
                break;
            case 3:
                this.onNavigate.invoke(NavTab.THEME);
                break;
            case 4:
                this.onNavigate.invoke(NavTab.SETTINGS);
                break;
            case 5:
                this.onNavigate.invoke(NavTab.FEEDBACK);
                break;
            case 6:
                this.onNavigate.invoke(NavTab.ABOUT);
                break;
            default:
                this.onNavigate.invoke(SettingsSection.ACCOUNT);
                break;
        }
        return H4.E_2.a;
    }
}
