/*
 * Resume state for UpdateChecker.forceCheckForUpdate, holding only the resumed value and
 * labelBits.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for forceCheckForUpdate */
public final class ResumeStateZ extends ContinuationImpl {
    public final UpdateChecker owner;
    public Object result; public int labelBits;
    public ResumeStateZ(UpdateChecker owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Saves the value, sets the sign bit of labelBits without changing the low bits, and calls
     * forceCheckForUpdate again on the owner.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.forceCheckForUpdate(this); }
}
