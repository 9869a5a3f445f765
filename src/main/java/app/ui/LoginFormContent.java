/*
 * Stores the phone, code and countdown state, enablement flags, callbacks and modifier for
 * AppScreensKt.LoginForm and replays them in one call when invoked with a composer. The forwarded
 * flags are always R.e_2.W(1), so neither the Integer passed to invoke nor the constructor's
 * changed value affects the call.
 */
package app.ui;

public final class LoginFormContent implements V4.e_2 {

    public final String phone;

    public final V4.c_2 onPhoneChange;

    public final String code;

    public final V4.c_2 onCodeChange;

    public final int countdown;

    public final boolean counting;

    public final boolean sendEnabled;

    public final boolean agreed;

    public final V4.a_2 onSendCode;

    public final boolean loginEnabled;

    public final boolean loading;

    public final V4.a_2 onSubmit;

    public final d0.q_2 modifier;

    /**
     * The arguments map one-to-one onto the fields and are forwarded in the same order. Reordering
     * either side silently swaps values of the same type, such as the five booleans.
     */
    public LoginFormContent(String phone, V4.c_2 onPhoneChange, String code, V4.c_2 onCodeChange, int countdown, boolean counting, boolean sendEnabled, boolean agreed, V4.a_2 onSendCode, boolean loginEnabled, boolean loading, V4.a_2 onSubmit, d0.q_2 modifier, int changed) {
        this.phone = phone;
        this.onPhoneChange = onPhoneChange;
        this.code = code;
        this.onCodeChange = onCodeChange;
        this.countdown = countdown;
        this.counting = counting;
        this.sendEnabled = sendEnabled;
        this.agreed = agreed;
        this.onSendCode = onSendCode;
        this.loginEnabled = loginEnabled;
        this.loading = loading;
        this.onSubmit = onSubmit;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        R.q_2 composer = (R.q_2) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = R.e_2.W(1);
        AppScreensKt.LoginForm(this.phone, this.onPhoneChange, this.code, this.onCodeChange, this.countdown, this.counting, this.sendEnabled, this.agreed, this.onSendCode, this.loginEnabled, this.loading, this.onSubmit, this.modifier, composer, changedFlags);
        return H4.E_2.a;
    }
}
