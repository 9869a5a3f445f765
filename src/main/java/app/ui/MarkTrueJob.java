/*
 * Sets the captured state to true when run. invoke makes a fresh instance through create with the
 * same state and runs its body, so every run writes to the same shared state.
 */
package app.ui;

public final class MarkTrueJob extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 state;

    public MarkTrueJob(R.Y_2 state, M4.c_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        // The value argument is dropped; only the state is carried over.
        return new MarkTrueJob(this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MarkTrueJob) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        this.state.setValue(true);
        return H4.E_2.a;
    }
}
