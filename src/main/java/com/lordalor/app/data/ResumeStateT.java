/*
 * Resume state for AppStore.resetAll, holding only the resumed value and labelBits.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for resetAll */
public final class ResumeStateT extends ContinuationImpl {
    public final AppStore owner;
    public Object result; public int labelBits;
    public ResumeStateT(AppStore owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Each resume stores the value, sets the top bit of labelBits, and calls resetAll again with
     * this object.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.resetAll(this); }
}
