/*
 * Draws one text label. While countingDown is true the label is built from secondsLeft; otherwise
 * it is the fixed prompt. enabled chooses the color, AppTheme.getNavColor() or
 * getBackgroundTint(), and is also passed with onClick to androidx.compose.foundation.a_2.f for
 * the label's modifier.
 */
package app.ui;

import app.icons.AppTheme;

public final class ResendCodeButton implements V4.e_2 {
    public final boolean countingDown;
    public final int secondsLeft;
    public final boolean enabled;
    public final V4.a_2 onClick;

    public ResendCodeButton(boolean countingDown, int secondsLeft, boolean enabled, V4.a_2 onClick) {
        this.countingDown = countingDown;
        this.secondsLeft = secondsLeft;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        R.q_2 composer = (R.q_2) composerObj;
        // When the low two bits of the flag equal 2 and composer.B() is true, only composer.P()
        // runs and no label is drawn.
        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            // The fields are final, so a changed countdown needs a new instance carrying the new
            // secondsLeft. When countingDown is false, secondsLeft is ignored.
            String label = this.countingDown ? A1.f0_2.i("重发 ", this.secondsLeft, "s") : "获取验证码";
            long fontSize = D5.l_2.r(12);
            Q0.t_2 fontWeight = Q0.t_2.n;
            boolean enabled = this.enabled;
            L0.L textStyleCreateTextStyleDefaults = AppTheme.createTextStyleDefaults(fontSize, fontWeight, enabled ? AppTheme.getNavColor() : AppTheme.getBackgroundTint(), 0L, 8);
            O.e3_2.b(label, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(d0.n_2.a, enabled, null, this.onClick, 6), 8, 4), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyleCreateTextStyleDefaults, composer, 0, 0, 65532);
        }
        return H4.E_2.a;
    }
}
