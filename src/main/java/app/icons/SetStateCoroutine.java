/*
 * Coroutine body of arity 2 that sets a Boolean state holder to true in one step. invoke() makes a
 * fresh instance through create() and runs invokeSuspend() on it. invokeSuspend() first passes the
 * result to H4.a_2.e, then writes Boolean.TRUE and returns H4.E_2.a without suspending.
 */
package app.icons;

public final class SetStateCoroutine extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 stateHolder;

    public SetStateCoroutine(R.Y_2 mutableState, M4.c_2 continuation) {

        super(2, continuation);
        stateHolder = mutableState;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {

        // The new instance shares the same stateHolder as the one it was created from.
        return new SetStateCoroutine(stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {

        return ((SetStateCoroutine) this.create(coroutineScope, (M4.c_2) completion)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        H4.a_2.e(result);
        float f = PaperComponentsKt.MaxContentWidth;
        stateHolder.setValue(Boolean.TRUE);
        return H4.E_2.a;
    }
}
