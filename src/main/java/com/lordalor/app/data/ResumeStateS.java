/*
 * Resume state for PageViewTracker.flushPageViews. The job field holds a J4.f_2 value across a
 * suspension.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for flushPageViews */
public final class ResumeStateS extends ContinuationImpl {
    public final PageViewTracker owner;
    public J4.f_2 job; public Object result; public int labelBits;
    public ResumeStateS(PageViewTracker owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Saves the resumed value and sets the sign bit of labelBits, leaving the low bits intact. It
     * then re-enters flushPageViews on the owner.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.flushPageViews(this); }
}
