/*
 * Runs a suspend lambda that calls a() on the s5.k_2 object it was built with, then completes with
 * Unit.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;

public final class CloseCoroutine extends SuspendLambda implements Function2 {
    public final s5.k_2 closeable;
    public CloseCoroutine(s5.k_2 closeable, Continuation completion) {
        super(2, completion); this.closeable = closeable;
    }
    @Override public Continuation create(Object p1, Continuation p2) {
        // The scope argument is dropped, and the new instance is given the same target reference.
        return new CloseCoroutine(closeable, p2);
    }
    @Override public Object invoke(Object p1, Object p2) {
        CloseCoroutine coroutine = (CloseCoroutine) create(p1, (Continuation) p2);
        // The fresh instance runs at once, and Unit is returned whatever invokeSuspend yields.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override public final Object invokeSuspend(Object result) {
        // After a failed resume, a() is skipped. An exception thrown by a() itself propagates to
        // the caller.
        ResultKt.throwOnFailure(result);
        closeable.a();
        return Unit.INSTANCE;
    }
}
