/*
 * Holds the state of a suspended AuthSessionManager.sendSmsCode call, with tag, timestamp, index
 * and count fields.
 */
package com.lordalor.app.data;

public final class SendSmsCodeContinuation extends O4.c_2 {
    public String tag;
    public long timestamp;
    public int index;
    public int count;
    public int label;
    public final AuthSessionManager owner;
    public Object result;

    public SendSmsCodeContinuation(AuthSessionManager authSessionManager, M4.c_2 continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Label gets its top bit set, and the four other arguments are null, so this object alone
        // carries the resumed state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendSmsCode(null, null, null, null, this);
    }
}
