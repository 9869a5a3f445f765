/*
 * Sets the flag state to Boolean.TRUE when run. invoke makes a fresh instance via create, bound to
 * the same state, and runs invokeSuspend on it, so each call writes true and this code never
 * writes false.
 */
package app.ui;

public final class FlagSetter extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 flag;

    public FlagSetter(R.Y_2 flag, M4.c_2 continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        // The value argument is ignored; only the continuation differs from this instance.
        return new FlagSetter(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FlagSetter) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        this.flag.setValue(Boolean.TRUE);
        return H4.E_2.a;
    }
}
