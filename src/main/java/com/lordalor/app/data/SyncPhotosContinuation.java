/*
 * Keeps the state of CategoryRefresher.syncPhotos across suspensions, including the two lists and
 * the name it builds up, and re-enters that method on the bound service when resumed.
 */
package com.lordalor.app.data;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPhotosContinuation extends ContinuationImpl {
    public ArrayList items;
    public ArrayList list;
    public String name;
    public final CategoryRefresher service;
    public int state;
    public Object result;

    public SyncPhotosContinuation(CategoryRefresher service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Setting the top bit marks a resume, so syncPhotos continues from its saved label.
        this.state |= Integer.MIN_VALUE;
        return this.service.syncPhotos(null, this);
    }
}
