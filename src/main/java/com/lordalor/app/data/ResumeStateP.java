/*
 * Resume state for CategoryRefresher.fetchCoupleRow. It keeps only the resumed value and
 * labelBits.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for fetchCoupleRow */
public final class ResumeStateP extends ContinuationImpl {
    public final CategoryRefresher owner;
    public Object result; public int labelBits;
    public ResumeStateP(CategoryRefresher owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Each resume sets the sign bit of labelBits, then re-calls fetchCoupleRow with a null first
     * argument and this object as its continuation.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.fetchCoupleRow(null, this); }
}
