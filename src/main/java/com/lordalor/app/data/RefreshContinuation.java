/*
 * Holds the state of a suspended CategoryRefresher.refresh call; invokeSuspend saves the result,
 * sets label's top bit and re-enters refresh with this object.
 */
package com.lordalor.app.data;

public final class RefreshContinuation extends O4.c_2 {
    public int label;
    public final CategoryRefresher owner;
    public Object result;

    public RefreshContinuation(CategoryRefresher categoryRefresher, O4.c_2 continuation) {
        super(continuation);
        this.owner = categoryRefresher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
