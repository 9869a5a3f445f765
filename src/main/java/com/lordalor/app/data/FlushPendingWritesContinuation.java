/*
 * Keeps the state of PendingWriteQueue.flushPendingWrites across suspensions. It holds the
 * iterator over pending writes and the write currently being handled, so a resumed flush carries
 * on from that point.
 */
package com.lordalor.app.data;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushPendingWritesContinuation extends ContinuationImpl {
    public final PendingWriteQueue owner;
    public PendingWrite current;
    public Iterator iterator;
    public String name;
    public int state;
    public Object result;

    public FlushPendingWritesContinuation(PendingWriteQueue owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The top bit tells flushPendingWrites that this is a resume of the existing continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.flushPendingWrites(this);
    }
}
