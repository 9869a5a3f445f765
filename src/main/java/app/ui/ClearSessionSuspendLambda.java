/*
 * Suspend body that sets the shared AuthSessionManager error message to null. Each invoke builds a
 * fresh instance with arity 2 through create and runs it straight away with Unit. The scope
 * argument is only cast.
 */
package app.ui;

public final class ClearSessionSuspendLambda extends O4.SuspendLambda implements V4.Function2 {
    public ClearSessionSuspendLambda(int i, M4.Continuation continuation) {
        super(i, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSessionSuspendLambda) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new ClearSessionSuspendLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown before the message is cleared.
        H4.ResultKt.throwOnFailure(obj);
        com.lordalor.app.data.AuthSessionManager.instance.setErrorMessage(null);
        return H4.Unit.INSTANCE;
    }
}
