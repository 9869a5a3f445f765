/*
 * A callback that wraps the stored long in a new k0.w_2 on each call and writes it into an R.Y_2
 * state.
 */
package app.ui;

public final class Va implements V4.a_2 {
    public final int kind;
    public final long value;
    public final R.Y_2 state;


    public Va(long value, R.Y_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object a() {

        // Both cases of kind run the same store, so the kind value does not change the outcome.
        switch (this.kind) {

            case 0: {
                k0.w_2 color = new k0.w_2(this.value);
                this.state.setValue(color);
                break;
            }

            default: {
                k0.w_2 color = new k0.w_2(this.value);
                this.state.setValue(color);
                break;
            }
        }
        return H4.E_2.a;
    }

}
