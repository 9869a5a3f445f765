/*
 * Keeps only the label and result for CategoryRefresher.syncInteractions across suspensions, with
 * no other saved values, and re-enters that method when resumed.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncServiceContinuation extends ContinuationImpl {
    public final CategoryRefresher service;
    public int state;
    public Object result;

    public SyncServiceContinuation(CategoryRefresher service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The top bit tells syncInteractions to continue with this object rather than start over.
        this.state |= Integer.MIN_VALUE;
        return this.service.syncInteractions(this);
    }
}
