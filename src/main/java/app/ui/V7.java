/*
 * A suspend block that copies a captured string into an R.Y_2 state holder when it runs.
 */
package app.ui;

public final class V7 extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 state;
    public final String text;

    public V7(String str, R.Y_2 mutableState, M4.c_2 continuation) {
        super(2, continuation);
        this.text = str;
        this.state = mutableState;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        // create rebuilds the block with the same text and state for each new completion.
        return new V7(this.text, this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((V7) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        String str = this.text;
        // A null text leaves the state's current value as it is rather than clearing it.
        if (str != null) {
            this.state.setValue(str);
        }
        return H4.E_2.a;
    }

}
