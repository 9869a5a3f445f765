/*
 * Resume state for CategoryRefresher.loadCouple. It keeps a CoupleRow, a step index and text alive
 * across suspension.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for loadCouple */
public final class ResumeStateX extends ContinuationImpl {
    public final CategoryRefresher owner;
    public SyncService.CoupleRow coupleRow; public int stepIndex; public String text; public Object result; public int labelBits;
    public ResumeStateX(CategoryRefresher owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Stores the resumed value, sets the top bit of labelBits, and re-calls loadCouple with a null
     * first argument and this state.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.loadCouple(null, this); }
}
