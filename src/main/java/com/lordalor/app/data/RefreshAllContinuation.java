/*
 * Holds the state of a suspended CategoryRefresher.refreshAll call; invokeSuspend saves the
 * result, sets label's top bit and re-enters refreshAll with this object.
 */
package com.lordalor.app.data;

public final class RefreshAllContinuation extends O4.c_2 {
    public int label;
    public final CategoryRefresher owner;
    public Object result;

    public RefreshAllContinuation(CategoryRefresher categoryRefresher, O4.c_2 continuation) {
        super(continuation);
        this.owner = categoryRefresher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshAll(this);
    }
}
