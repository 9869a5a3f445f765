/*
 * Resume state for AppStore.sendAudio. It keeps a double, a flag, text and a byte array across
 * suspension.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for sendAudio */
public final class ResumeStateX2 extends ContinuationImpl {
    public final AppStore owner;
    public double amount; public boolean flag; public String text; public byte[] bytes; public Object result; public int labelBits;
    public ResumeStateX2(AppStore owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * Each resume sets the sign bit of labelBits and re-enters sendAudio with 0.0, null, false and
     * this object.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE; return owner.sendAudio(0.0, null, false, this); }
}
