/*
 * Keeps the state of CategoryRefresher.syncWhisperPresence across suspensions, including two saved
 * strings, and re-enters that method on the bound service when resumed.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncWhisperPresenceContinuation extends ContinuationImpl {
    public String name;
    public String value;
    public final CategoryRefresher service;
    public int state;
    public Object result;

    public SyncWhisperPresenceContinuation(CategoryRefresher service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Marking the top bit signals a resume, so the saved label and strings are reused.
        this.state |= Integer.MIN_VALUE;
        return this.service.syncWhisperPresence(this);
    }
}
