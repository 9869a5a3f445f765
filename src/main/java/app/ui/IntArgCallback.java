/*
 * Adapts renderChatterBadge to a two-argument callback that takes a composer and an Integer. Both
 * modes make the same call with the stored code and modifier and the value from R.e_2.W(1). The
 * constructor's changed argument is not stored.
 */
package app.ui;

public final class IntArgCallback implements V4.e_2 {
    public final int mode;
    public final int code;
    public final d0.q_2 modifier;

    public IntArgCallback(int code, d0.q_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.code = code;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                R.q_2 firstComposer = (R.q_2) composer;
                ((Integer) changed).getClass();
                ChatComposables.renderChatterBadge(this.code, R.e_2.W(1), firstComposer, this.modifier);
                break;
            default:
                R.q_2 otherComposer = (R.q_2) composer;
                ((Integer) changed).getClass();
                ChatComposables.renderChatterBadge(this.code, R.e_2.W(1), otherComposer, this.modifier);
                break;
        }
        return H4.E_2.a;
    }
}
