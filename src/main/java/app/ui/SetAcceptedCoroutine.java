/*
 * Coroutine body that sets the captured state to true once, with no suspension point, and returns
 * unit. create copies the state into a new instance, and invoke runs that instance straight
 * through, so the state is already set when invoke returns.
 */
package app.ui;

public final class SetAcceptedCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final R.Y_2 acceptedState;

    public SetAcceptedCoroutine(R.Y_2 acceptedState, M4.Continuation continuation) {
        super(2, continuation);
        this.acceptedState = acceptedState;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new SetAcceptedCoroutine(this.acceptedState, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetAcceptedCoroutine setAcceptedCoroutine = (SetAcceptedCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2);
        kotlin.Unit unit = H4.Unit.INSTANCE;
        setAcceptedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption value is thrown here, and the state stays unchanged in that case.
        H4.ResultKt.throwOnFailure(obj);
        R.g0_2 bubbleEnabled = ChatComposables.LocalBubbleEnabled;
        this.acceptedState.setValue(Boolean.TRUE);
        return H4.Unit.INSTANCE;
    }
}
