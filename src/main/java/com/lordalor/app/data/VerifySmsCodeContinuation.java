/*
 * Holds the state of a suspended AuthSessionManager.verifySmsCode call, with tag, name, timestamp,
 * index and count fields.
 */
package com.lordalor.app.data;

public final class VerifySmsCodeContinuation extends O4.c_2 {
    public String tag;
    public String name;
    public long timestamp;
    public int index;
    public int count;
    public int label;
    public final AuthSessionManager owner;
    public Object result;

    public VerifySmsCodeContinuation(AuthSessionManager authSessionManager, O4.c_2 continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Label gets its top bit set, and the two other arguments are null, so this object alone
        // carries the resumed state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifySmsCode(null, null, this);
    }
}
