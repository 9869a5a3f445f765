/*
 * Hands a non-null name to ChatComposables.updateText with the flag state and store, with no
 * visibility check. Each invoke runs a fresh copy made by create.
 */
package app.ui;

public final class SaveNameJob extends O4.i_2 implements V4.e_2 {
    public final String name;
    public final R.Y_2 flagState;
    public final R.d0_2 store;

    public SaveNameJob(String name, R.Y_2 flagState, R.d0_2 store, M4.c_2 continuation) {
        super(2, continuation);
        this.name = name;
        this.flagState = flagState;
        this.store = store;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new SaveNameJob(this.name, this.flagState, this.store, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveNameJob) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        String text = this.name;
        // A null name makes the run do nothing, while an empty string is still passed on.
        if (text != null) {
            ChatComposables.updateText(this.flagState, this.store, text);
        }
        return H4.E_2.a;
    }
}
