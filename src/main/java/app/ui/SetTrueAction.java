/*
 * Coroutine body that sets the given state to true. invoke builds a fresh instance, runs it and
 * returns Unit.
 */
package app.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import R.MutableState;

public final class SetTrueAction extends SuspendLambda implements Function2 {
    public final MutableState flagState;

    public SetTrueAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, since the body never reads it.
        return new SetTrueAction(this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTrueAction action = (SetTrueAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // If the value passed in on resume is a failure, it is rethrown and the state is left
        // unchanged.
        ResultKt.throwOnFailure(object);
        this.flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
