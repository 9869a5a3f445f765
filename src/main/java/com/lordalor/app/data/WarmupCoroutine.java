/*
 * Runs a coroutine body that calls the static AppStore.saveSnapshot once, then completes with
 * Unit.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that calls [AppStore#saveSnapshot]. */
public final class WarmupCoroutine extends SuspendLambda implements Function2 {
    public WarmupCoroutine(int arity, Continuation completion) { super(arity, completion); }
    /**
     * The new instance always gets arity 2, ignoring this instance's arity and the scope argument.
     */
    @Override public Continuation create(Object p1, Continuation p2) { return new WarmupCoroutine(2, p2); }
    @Override public Object invoke(Object p1, Object p2) {
        WarmupCoroutine coroutine = (WarmupCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        // The body runs synchronously, and Unit is returned no matter what invokeSuspend gave
        // back.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, so saveSnapshot is not reached in that case.
        ResultKt.throwOnFailure(result);
        AppStore.saveSnapshot();
        return Unit.INSTANCE;
    }
}
