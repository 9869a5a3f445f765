/*
 * When run, hands the name to ChatComposables.updateText together with the flag state and store.
 * This happens only if the name is non-null and ChatComposables.isVisible returns true for
 * enabledState; otherwise nothing happens. Each invoke runs a fresh copy made by create with the
 * same captured values.
 */
package app.ui;

public final class SaveIfValidJob extends O4.i_2 implements V4.e_2 {
    public final String name;
    public final R.Y_2 enabledState;
    public final R.Y_2 flagState;
    public final R.d0_2 store;

    public SaveIfValidJob(String name, R.Y_2 enabledState, R.Y_2 flagState, R.d0_2 store, M4.c_2 continuation) {
        super(2, continuation);
        this.name = name;
        this.enabledState = enabledState;
        this.flagState = flagState;
        this.store = store;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new SaveIfValidJob(this.name, this.enabledState, this.flagState, this.store, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveIfValidJob) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        String text = this.name;
        // A null name skips the save, and because && short-circuits, isVisible is not called in
        // that case.
        if (text != null && ChatComposables.isVisible(this.enabledState)) {
            ChatComposables.updateText(this.flagState, this.store, text);
        }
        return H4.E_2.a;
    }
}
