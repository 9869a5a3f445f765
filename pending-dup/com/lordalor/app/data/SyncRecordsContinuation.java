/*
 * Keeps the state of CategoryRefresher.syncRecords across suspensions, including the lists, name
 * and set it builds up, and re-enters that method on the bound service when resumed.
 */
package com.lordalor.app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncRecordsContinuation extends ContinuationImpl {
    public List list;
    public String name;
    public final CategoryRefresher service;
    public ArrayList names;
    public int state;
    public Set set;
    public Object result;

    public SyncRecordsContinuation(CategoryRefresher service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Marking the top bit signals a resume, so syncRecords continues from its saved label
        // rather than starting a fresh run.
        this.state |= Integer.MIN_VALUE;
        return this.service.syncRecords(null, this);
    }
}
