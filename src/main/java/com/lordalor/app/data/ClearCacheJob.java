/*
 * Coroutine body that saves the application snapshot through AppStore.saveSnapshot and then
 * completes with Unit.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheJob extends SuspendLambda implements Function2 {
    public ClearCacheJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance with arity 2, matching invoke's scope-and-continuation
        // call shape.
        return new ClearCacheJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a new instance to the caller's continuation, runs its body once with Unit as the
        // start value, and returns Unit whatever the body produced.
        ClearCacheJob clearCacheJob = (ClearCacheJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearCacheJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the snapshot is saved.
        ResultKt.throwOnFailure(obj);
        AppStore.saveSnapshot();
        return Unit.INSTANCE;
    }
}
