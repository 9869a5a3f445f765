/*
 * Keeps the state of AppStore.sendMemory across suspensions, including the bytes, name, date and
 * time it is working with, and re-enters that method on the bound store when resumed.
 */
package com.lordalor.app.data;

import java.time.LocalDate;
import java.time.LocalTime;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMemoryContinuation extends ContinuationImpl {
    public byte[] bytes;
    public final AppStore appStore;
    public LocalDate date;
    public String name;
    public int state;
    public LocalTime time;
    public Object result;

    public SendMemoryContinuation(AppStore appStore, ContinuationImpl completion) {
        super(completion);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The top bit flags a resume, so sendMemory continues from its saved label using these
        // fields.
        this.state |= Integer.MIN_VALUE;
        return this.appStore.sendMemory(null, null, null, null, this);
    }
}
