/*
 * Holds the state of a suspended CategoryRefresher.uploadWithRetry call; on resume it sets label's
 * top bit and re-enters with null and 0, so state comes only from this object.
 */
package com.lordalor.app.data;

public final class UploadRetryContinuation extends O4.c_2 {
    public int label;
    public final CategoryRefresher owner;
    public Object result;

    public UploadRetryContinuation(CategoryRefresher categoryRefresher, O4.c_2 continuation) {
        super(continuation);
        this.owner = categoryRefresher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadWithRetry(null, 0, this);
    }
}
