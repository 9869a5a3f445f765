/*
 * Holds the state of a suspended UpdateChecker.forceCheckForUpdate_res call; its public fields
 * keep values across suspension, and each resume re-enters that method with this object and two
 * false flags.
 */
package com.lordalor.app.data;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** coroutine continuation state for forceCheckForUpdate_res */
public final class ResumeStateY extends ContinuationImpl {
    public final UpdateChecker owner;
    public o5.a_2 session; public int indexA; public ResumeStateY parent; public int indexB; public boolean flagA; public int indexC; public long timestamp; public String text; public int indexD; public boolean flagB; public Object result; public int labelBits;
    public ResumeStateY(UpdateChecker owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    /**
     * The sign bit is set without touching the low bits, so a labelBits of 1 becomes 0x80000001. A
     * COROUTINE_SUSPENDED reply passes straight through, and any finished value is boxed in
     * kotlin.Result.
     */
    @Override public final Object invokeSuspend(Object obj) { result = obj; labelBits |= Integer.MIN_VALUE;
            obj = owner.forceCheckForUpdate_res(false, false, this);
            if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
            return new Result(obj);
        }
}
