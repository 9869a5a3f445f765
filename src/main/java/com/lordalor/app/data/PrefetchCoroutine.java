/*
 * Runs a coroutine body that calls the static AppStore.saveSnapshot once and completes with Unit.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that calls [AppStore#saveSnapshot]. */
public final class PrefetchCoroutine extends SuspendLambda implements Function2 {
    public PrefetchCoroutine(int arity, Continuation completion) { super(arity, completion); }
    /**
     * create builds an arity-2 instance whatever arity this one had, and ignores the scope value.
     */
    @Override public Continuation create(Object p1, Continuation p2) { return new PrefetchCoroutine(2, p2); }
    @Override public Object invoke(Object p1, Object p2) {
        PrefetchCoroutine coroutine = (PrefetchCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        // Runs the body immediately and returns Unit, discarding invokeSuspend's result.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown first, so no snapshot is saved in that case.
        ResultKt.throwOnFailure(result);
        AppStore.saveSnapshot();
        return Unit.INSTANCE;
    }
}
