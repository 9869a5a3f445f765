/*
 * Two-argument callback that draws a top bar through AppBars.TopBar, with a title read from a
 * state and a back action kept in the composer. Kind 0 reads the state as a Boolean and picks one
 * of two titles. Every other kind reads it as a SettingsSection, where null and ACCOUNT each map
 * to a title. Both paths wrap onBack and the state in a BackAction, built anew only when
 * composer.f reports onBack changed or the stored value equals R.m_2.a.
 */
package app.ui;

import app.icons.AppBars;

public final class SettingsLambda implements V4.e_2 {
    public final int kind;
    public final V4.a_2 onBack;
    public final R.Y_2 state;

    public SettingsLambda(V4.a_2 onBack, R.Y_2 state, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((R.q_2) obj, ((Integer) obj2).intValue());
        return H4.E_2.a;
    }

    public final void invoke(R.q_2 composer, int i) {
        switch (kind) {
            case 0: {
                if ((i & 3) == 2 && composer.B()) {
                    composer.P();
                    return;
                }
                R.Y_2 state = this.state;
                // In this branch the state must hold a Boolean, or the cast throws
                // ClassCastException.
                String title = ((Boolean) state.getValue()).booleanValue() ? "关于我们" : "关于";
                d0.q_2 modifier = z.b_2.l(d0.n_2.a);
                V4.a_2 onBack = this.onBack;
                boolean changed = composer.f(onBack);
                Object action = composer.K();
                // Reuse the remembered click action unless the callback changed
                if (changed || action == R.m_2.a) {
                    // The action built here carries tag 4, against 12 in the section branch.
                    action = new BackAction(onBack, state, 4);
                    composer.f0(action);
                }
                AppBars.TopBar(title, modifier, null, (V4.a_2) action, null, composer, 0, 20);
                return;
            }
            default: {
                if ((i & 3) == 2 && composer.B()) {
                    composer.P();
                    return;
                }
                R.Y_2 state = this.state;
                // In this branch the state must hold a SettingsSection or null, and null gives the
                // default title.
                SettingsSection value = (SettingsSection) state.getValue();
                String title;
                if (value == null) {
                    title = "设置";
                } else {
                    switch (value) {
                        case ACCOUNT:
                            title = "账号与安全";
                            break;
                        // ACCOUNT is the only constant, so no current value reaches this branch.
                        default:
                            throw new A1.x_2();
                    }
                }
                d0.q_2 modifier = z.b_2.l(d0.n_2.a);
                V4.a_2 onBack = this.onBack;
                boolean changed = composer.f(onBack);
                Object action = composer.K();
                if (changed || action == R.m_2.a) {
                    action = new BackAction(onBack, state, 12);
                    composer.f0(action);
                }
                AppBars.TopBar(title, modifier, null, (V4.a_2) action, null, composer, 0, 20);
                return;
            }
        }
    }
}
