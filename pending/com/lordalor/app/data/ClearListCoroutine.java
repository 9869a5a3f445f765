/*
 * Runs a coroutine body that passes its list once to A4.h_2.a.f and then finishes with Unit. It
 * still finishes with Unit when that call throws.
 */
package com.lordalor.app.data;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearListCoroutine extends SuspendLambda implements Function2 {
    public final List items;
    /**
     * create sets this to the first invoke argument. invokeSuspend casts it to CoroutineScope, so
     * a value that is not a scope fails with ClassCastException.
     */
    public Object scope; // parameter variable
    public ClearListCoroutine(List items, Continuation completion) {
        super(2, completion); this.items = items;
    }
    @Override public Continuation create(Object p1, Continuation p2) {
        ClearListCoroutine c = new ClearListCoroutine(items, p2);
        c.scope = p1; return c;
    }
    @Override public Object invoke(Object p1, Object p2) {
        // Each invoke builds a new instance bound to p1 and runs its body at once. It returns Unit
        // whatever invokeSuspend produces.
        ClearListCoroutine c = (ClearListCoroutine) create(p1, (Continuation) p2);
        c.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        // A failed resume value is rethrown here, before the list call, so the catch below does
        // not cover it.
        ResultKt.throwOnFailure(result);
            try { A4.h_2.a.f(items); } catch (Throwable e) {
                ResultKt.createFailure(e); // failure is wrapped and discarded
            }
            return Unit.INSTANCE;
    }
}
