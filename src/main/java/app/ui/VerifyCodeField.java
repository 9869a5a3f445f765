/*
 * Emits a short text label whose wording follows countdownState and whose color follows enabled.
 * The label is attached to a modifier that also receives enabled and a SettingsWriter built from
 * cooldownSeconds. The three kinds run identical steps and differ only in the int given to that
 * SettingsWriter (20, 21 or 22). When the low two bits of changedArg equal 2 and composer.B()
 * returns true, the branch calls composer.P() and emits nothing.
 */
package app.ui;

import app.icons.AppTheme;

public final class VerifyCodeField implements V4.e_2 {
    public final int kind;
    public final boolean enabled;
    public final R.d0_2 countdownState;
    public final R.Y_2 cooldownSeconds;

    public VerifyCodeField(boolean enabled, R.d0_2 countdownState, R.Y_2 cooldownSeconds, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.countdownState = countdownState;
        this.cooldownSeconds = cooldownSeconds;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                R.q_2 composer = (R.q_2) composerArg;
                // Worked cases: a changed value of 2 gives 2 & 3 = 2, so B() decides; values whose
                // low bits are 0, 1 or 3 always emit the label.
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer.B()) {
                    R.d0_2 countdown = this.countdownState;
                    // g() is read twice. A positive count such as 30 builds the label from "重发 ",
                    // 30 and "s" through A1.f0_2.i, while 0 or a negative count shows the fixed
                    // "获取验证码" text.
                    String label = countdown.g() > 0 ? A1.f0_2.i("重发 ", countdown.g(), "s") : "获取验证码";
                    // Font size comes from D5.l_2.r(12). The color is AppTheme.accentColor() when
                    // enabled and AppTheme.mutedColor() otherwise, so a disabled field looks muted
                    // even while counting down.
                    L0.L labelStyle = AppTheme.textStyle(D5.l_2.r(12), Q0.t_2.n, this.enabled ? AppTheme.accentColor() : AppTheme.mutedColor(), 0L, 8);
                    Object remembered = composer.K();
                    // A new SettingsWriter is made only when composer.K() returns the R.m_2.a
                    // sentinel, and it is then stored with composer.f0. Otherwise the object K()
                    // returned is cast to V4.a_2 and used as is.
                    if (remembered == R.m_2.a) {
                        remembered = new SettingsWriter(this.cooldownSeconds, 20);
                        composer.f0(remembered);
                    }
                    // enabled is passed to androidx.compose.foundation.a_2.f together with the
                    // remembered action, in addition to choosing the color.
                    O.e3_2.b(label, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(d0.n_2.a, this.enabled, null, (V4.a_2) remembered, 6), 8, 4), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65532);
                    break;
                } else {
                    composer.P();
                    break;
                }
            }
            case 1: {
                R.q_2 composer = (R.q_2) composerArg;
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer.B()) {
                    R.d0_2 countdown = this.countdownState;
                    String label = countdown.g() > 0 ? A1.f0_2.i("重发 ", countdown.g(), "s") : "获取验证码";
                    L0.L labelStyle = AppTheme.textStyle(D5.l_2.r(12), Q0.t_2.n, this.enabled ? AppTheme.accentColor() : AppTheme.mutedColor(), 0L, 8);
                    Object remembered = composer.K();
                    if (remembered == R.m_2.a) {
                        // Same steps as kind 0; only the SettingsWriter argument differs (21).
                        remembered = new SettingsWriter(this.cooldownSeconds, 21);
                        composer.f0(remembered);
                    }
                    O.e3_2.b(label, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(d0.n_2.a, this.enabled, null, (V4.a_2) remembered, 6), 8, 4), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65532);
                    break;
                } else {
                    composer.P();
                    break;
                }
            }
            default: {
                R.q_2 composer = (R.q_2) composerArg;
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer.B()) {
                    R.d0_2 countdown = this.countdownState;
                    String label = countdown.g() > 0 ? A1.f0_2.i("重发 ", countdown.g(), "s") : "获取验证码";
                    L0.L labelStyle = AppTheme.textStyle(D5.l_2.r(12), Q0.t_2.n, this.enabled ? AppTheme.accentColor() : AppTheme.mutedColor(), 0L, 8);
                    Object remembered = composer.K();
                    if (remembered == R.m_2.a) {
                        // Same steps again, with 22 as the SettingsWriter argument.
                        remembered = new SettingsWriter(this.cooldownSeconds, 22);
                        composer.f0(remembered);
                    }
                    O.e3_2.b(label, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(d0.n_2.a, this.enabled, null, (V4.a_2) remembered, 6), 8, 4), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65532);
                    break;
                } else {
                    composer.P();
                    break;
                }
            }
        }
        return H4.E_2.a;
    }
}
