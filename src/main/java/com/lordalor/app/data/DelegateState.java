/*
 * Resume state for the static RealtimeSocketManager.connect. It keeps only the resumed value and
 * labelBits.
 */
package com.lordalor.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for connect */
public final class DelegateState extends ContinuationImpl {
    public Object result; public int labelBits;
    public DelegateState(Continuation completion) { super(completion); }
    /**
     * ORing Integer.MIN_VALUE sets only the sign bit, so the step number in the low bits survives.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return RealtimeSocketManager.connect(this); }
}
