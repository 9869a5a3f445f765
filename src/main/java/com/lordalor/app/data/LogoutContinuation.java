/*
 * Holds the state of a suspended AuthSessionManager.logout call; invokeSuspend saves the result,
 * sets label's top bit and calls logout again with this object as its only argument.
 */
package com.lordalor.app.data;

public final class LogoutContinuation extends O4.c_2 {
    public int label;
    public final AuthSessionManager owner;
    public Object result;
    public String tag;

    public LogoutContinuation(AuthSessionManager authSessionManager, O4.c_2 continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
