/*
 * Renders one stored string in one of twelve ways chosen by variant, so one class stands in for
 * several composable text lambdas. Variants 1 and 5 forward to ChimeScreensKt.textPopup and
 * AccountScreenKt.showCaption with flags from R.e_2.W(1). The others call O.e3_2.b with the text
 * and a style, modifier or decoration that differs per variant, unless the flag test sends them to
 * composer.P(). Every branch returns H4.E_2.a.
 */
package app.ui;

import app.icons.AppTheme;
import com.lordalor.app.data.UpdateChecker;

public final class HintTextContent implements V4.e_2 {

    /**
     * Values 0–10 pick a case. Any other value, negative ones included, takes the default branch,
     * which draws exactly as variants 7 and 9 do.
     */
    public final int variant;
    public final String text;

    /**
     * The three-argument constructor below takes an extra int that is not stored, so both
     * constructors produce the same object for the same text and variant.
     */
    public HintTextContent(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    public HintTextContent(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        kotlin.Unit unit;
        switch (this.variant) {
            case 0:
                R.q_2 composer = (R.q_2) composerObj;
                // When the low two bits of the Integer flag equal 2 and composer.B() returns true,
                // only composer.P() runs and no text call is made. Any other flag value draws the
                // text. The later drawing branches use the same test.
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // The style is built from size D5.l_2.r(13), no explicit weight,
                    // AppTheme.getSurfaceTint() and trailing arguments 0L and 10. Variant 3 uses
                    // the same style, adds a full-width modifier and uses decoration 5.
                    L0.L textStyleCreateTextStyleDefaults = AppTheme.createTextStyleDefaults(D5.l_2.r(13), null, AppTheme.getSurfaceTint(), 0L, 10);
                    // Only the text, the style and the composer differ from the trailing defaults
                    // here. Calls that also pass a modifier use 48 and 65020 in place of 0 and
                    // 65534. Variant 10 passes a modifier but no style and uses 48 and 131068.
                    O.e3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults, composer, 0, 0, 65534);
                }
                unit = H4.E_2.a;
                break;
            case 1:
                R.q_2 composer2 = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // There is no flag test here: the Integer argument is read but not used, and
                // textPopup always gets R.e_2.W(1).
                ChimeScreensKt.textPopup(this.text, composer2, R.e_2.W(1));
                unit = H4.E_2.a;
                break;
            case 2:
                R.q_2 composer3 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer3.B()) {
                    composer3.P();
                } else {
                    // Variants 2 and 6 build identical styles of size 15 with getBackgroundTint().
                    // Variant 8 differs from them only in size 14.
                    L0.L textStyleCreateTextStyleDefaults2 = AppTheme.createTextStyleDefaults(D5.l_2.r(15), null, AppTheme.getBackgroundTint(), 0L, 10);
                    O.e3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults2, composer3, 0, 0, 65534);
                }
                unit = H4.E_2.a;
                break;
            case 3:
                R.q_2 composer4 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer4.B()) {
                    composer4.P();
                } else {
                    d0.q_2 modifierE = androidx.compose.foundation.layout.c_2.e(d0.n_2.a, 1.0f);
                    L0.L textStyleCreateTextStyleDefaults3 = AppTheme.createTextStyleDefaults(D5.l_2.r(13), null, AppTheme.getSurfaceTint(), 0L, 10);
                    // W0.i_2(5) goes in the slot that variants 7, 9 and the default branch fill
                    // with W0.i_2(3).
                    W0.i_2 textDecorationValue = new W0.i_2(5);
                    O.e3_2.b(this.text, modifierE, 0L, 0L, null, 0L, textDecorationValue, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults3, composer4, 48, 0, 65020);
                }
                unit = H4.E_2.a;
                break;
            case 4:
                R.q_2 composer5 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer5.B()) {
                    composer5.P();
                } else {
                    // The color is chosen at each draw: AppTheme.getNavColor() while
                    // UpdateChecker.isUpdateAvailable() returns true, otherwise
                    // getBackgroundTint(). This variant also sets weight Q0.t_2.m and passes 8
                    // instead of 10 as the last argument.
                    L0.L textStyleCreateTextStyleDefaults4 = AppTheme.createTextStyleDefaults(D5.l_2.r(11), Q0.t_2.m, UpdateChecker.isUpdateAvailable() ? AppTheme.getNavColor() : AppTheme.getBackgroundTint(), 0L, 8);
                    O.e3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults4, composer5, 0, 0, 65534);
                }
                unit = H4.E_2.a;
                break;
            case 5:
                R.q_2 composer6 = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // Like variant 1, this forwards without a flag test using R.e_2.W(1), here to
                // AccountScreenKt.showCaption.
                AccountScreenKt.showCaption(this.text, composer6, R.e_2.W(1));
                unit = H4.E_2.a;
                break;
            case 6:
                R.q_2 composer7 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer7.B()) {
                    composer7.P();
                } else {
                    L0.L textStyleCreateTextStyleDefaults5 = AppTheme.createTextStyleDefaults(D5.l_2.r(15), null, AppTheme.getBackgroundTint(), 0L, 10);
                    O.e3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults5, composer7, 0, 0, 65534);
                }
                unit = H4.E_2.a;
                break;
            case 7:
                R.q_2 composer8 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer8.B()) {
                    composer8.P();
                } else {
                    d0.q_2 modifierE2 = androidx.compose.foundation.layout.c_2.e(d0.n_2.a, 1.0f);
                    W0.i_2 textDecorationValue2 = new W0.i_2(3);
                    // createTextStyle takes four arguments here: size 17, weight Q0.t_2.o,
                    // AppTheme.getOutlineColor() and 8.
                    L0.L textStyleCreateTextStyle = AppTheme.createTextStyle(D5.l_2.r(17), Q0.t_2.o, AppTheme.getOutlineColor(), 8);
                    O.e3_2.b(this.text, modifierE2, 0L, 0L, null, 0L, textDecorationValue2, 0L, 0, false, 0, 0, textStyleCreateTextStyle, composer8, 48, 0, 65020);
                }
                unit = H4.E_2.a;
                break;
            case 8:
                R.q_2 composer9 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer9.B()) {
                    composer9.P();
                } else {
                    L0.L textStyleCreateTextStyleDefaults6 = AppTheme.createTextStyleDefaults(D5.l_2.r(14), null, AppTheme.getBackgroundTint(), 0L, 10);
                    O.e3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults6, composer9, 0, 0, 65534);
                }
                unit = H4.E_2.a;
                break;
            case 9:
                R.q_2 composer10 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer10.B()) {
                    composer10.P();
                } else {
                    d0.q_2 modifierE3 = androidx.compose.foundation.layout.c_2.e(d0.n_2.a, 1.0f);
                    W0.i_2 textDecorationValue3 = new W0.i_2(3);
                    L0.L textStyleCreateTextStyle2 = AppTheme.createTextStyle(D5.l_2.r(17), Q0.t_2.o, AppTheme.getOutlineColor(), 8);
                    O.e3_2.b(this.text, modifierE3, 0L, 0L, null, 0L, textDecorationValue3, 0L, 0, false, 0, 0, textStyleCreateTextStyle2, composer10, 48, 0, 65020);
                }
                unit = H4.E_2.a;
                break;
            case 10:
                R.q_2 composer11 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer11.B()) {
                    composer11.P();
                } else {
                    d0.n_2 modifierCompanion = d0.n_2.a;
                    // This is the only drawing branch that passes null for the style. Its modifier
                    // comes from a_2.n(modifierCompanion, 24, 16, 0, 0, 12).
                    O.e3_2.b(this.text, androidx.compose.foundation.layout.a_2.n(modifierCompanion, 24, 16, 0.0f, 0.0f, 12), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 48, 0, 131068);
                }
                unit = H4.E_2.a;
                break;
            default:
                R.q_2 composer12 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer12.B()) {
                    composer12.P();
                } else {
                    d0.n_2 modifierCompanion2 = d0.n_2.a;
                    d0.q_2 modifierE4 = androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f);
                    W0.i_2 textDecorationValue4 = new W0.i_2(3);
                    L0.L textStyleCreateTextStyle3 = AppTheme.createTextStyle(D5.l_2.r(17), Q0.t_2.o, AppTheme.getOutlineColor(), 8);
                    O.e3_2.b(this.text, modifierE4, 0L, 0L, null, 0L, textDecorationValue4, 0L, 0, false, 0, 0, textStyleCreateTextStyle3, composer12, 48, 0, 65020);
                }
                unit = H4.E_2.a;
                break;
        }
        return unit;
    }
}
