/*
 * Resume state for CategoryRefresher.syncTimeCapsules, holding only the resumed value and
 * labelBits.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for syncTimeCapsules */
public final class ResumeStateW extends ContinuationImpl {
    public final CategoryRefresher owner;
    public Object result; public int labelBits;
    public ResumeStateW(CategoryRefresher owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Each resume sets the sign bit of labelBits, then re-enters syncTimeCapsules with a null
     * first argument and this continuation.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.syncTimeCapsules(null, this); }
}
