/*
 * Runs a captured no-argument action once from a coroutine body and returns Unit. create copies
 * the action into a fresh instance for each new continuation, and invoke builds one and runs it.
 */
package app.ui;

public final class RunActionLambda extends O4.i_2 implements V4.e_2 {
    public final V4.a_2 $action;

    public RunActionLambda(V4.a_2 callback, M4.c_2 continuation) {
        super(2, continuation);
        this.$action = callback;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new RunActionLambda(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RunActionLambda runActionLambda = (RunActionLambda) create((g5.x_2) scope, (M4.c_2) continuation);
        kotlin.Unit unit = H4.E_2.a;
        runActionLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        // Any exception thrown by the action propagates out of invokeSuspend.
        this.$action.a();
        return H4.E_2.a;
    }
}
