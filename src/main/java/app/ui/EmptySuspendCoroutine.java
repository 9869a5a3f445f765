/*
 * Coroutine body that only rethrows a failed resumption result and returns unit. create always
 * builds the new instance with arity 2. invoke makes a fresh instance per call, ignores what the
 * body returns and returns unit.
 */
package app.ui;

public final class EmptySuspendCoroutine extends O4.SuspendLambda implements V4.Function2 {
    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new EmptySuspendCoroutine(2, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        EmptySuspendCoroutine emptySuspendCoroutine = (EmptySuspendCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2);
        kotlin.Unit unit = H4.Unit.INSTANCE;
        emptySuspendCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.throwOnFailure(obj);
        return H4.Unit.INSTANCE;
    }

    public EmptySuspendCoroutine(int i, M4.Continuation continuation) {
        super(i, continuation);
    }
}
