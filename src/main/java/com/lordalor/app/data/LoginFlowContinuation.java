/*
 * Holds the state of a suspended AuthSessionManager.retryPendingLogout call; invokeSuspend stores
 * the result, sets the top bit of label and re-enters that method with this object.
 */
package com.lordalor.app.data;

public final class LoginFlowContinuation extends O4.c_2 {
    public int label;
    public final AuthSessionManager owner;
    public Object result;

    public LoginFlowContinuation(AuthSessionManager authSessionManager, O4.c_2 continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.retryPendingLogout(this);
    }
}
