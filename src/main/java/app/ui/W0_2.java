/*
 * A suspend block that sets a captured R.Y_2 state to Boolean.TRUE when it runs. Running it again
 * leaves the value TRUE.
 */
package app.ui;

public final class W0_2 extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 state;

    public W0_2(R.Y_2 mutableState, M4.c_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        // Each completion gets a new instance that shares the same state holder.
        return new W0_2(this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((W0_2) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        this.state.setValue(Boolean.TRUE);
        return H4.E_2.a;
    }

}
