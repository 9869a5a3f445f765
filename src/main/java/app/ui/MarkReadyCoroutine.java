/*
 * Coroutine body that sets the shared readyState holder to TRUE when it runs. create copies the
 * same holder into each new instance, so every copy writes to one state. invoke creates a copy and
 * runs it once.
 */
package app.ui;

public final class MarkReadyCoroutine extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 readyState;

    public MarkReadyCoroutine(R.Y_2 readyState, M4.c_2 continuation) {
        super(2, continuation);
        this.readyState = readyState;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new MarkReadyCoroutine(this.readyState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MarkReadyCoroutine markReadyCoroutine = (MarkReadyCoroutine) create((g5.x_2) scope, (M4.c_2) continuation);
        kotlin.Unit unit = H4.E_2.a;
        markReadyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        this.readyState.setValue(Boolean.TRUE);
        return H4.E_2.a;
    }
}
