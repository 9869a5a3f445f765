/*
 * Holds the state of a suspended CategoryRefresher.finishItem call and routes resumption back into
 * that method.
 */
package com.lordalor.app.data;

public final class FinishItemContinuation extends O4.c_2 {
    public String tag;
    public boolean flag;
    public int label;
    public final CategoryRefresher owner;
    public Object result;

    public FinishItemContinuation(CategoryRefresher categoryRefresher, O4.c_2 continuation) {
        super(continuation);
        this.owner = categoryRefresher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Label gets its top bit set, and the null first argument leaves this object as the only
        // state passed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.finishItem(null, this);
    }
}
