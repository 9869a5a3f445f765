/*
 * Keeps the suspended locals of AppStore.fetchAiConfig in public fields between resumes, with
 * parent linking to another state of the same type.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for fetchAiConfig */
public final class ResumeState extends ContinuationImpl {
    public final AppStore owner;
    public ResumeState parent; public int stepIndex; public int count; public String text; public long delayMillis; public int retryIndex; public Object result; public int labelBits;
    public ResumeState(AppStore owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Each resume saves the value, sets the top bit of labelBits, and calls fetchAiConfig again on
     * the same owner with this state.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.fetchAiConfig(this); }
}
