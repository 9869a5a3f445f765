/*
 * Keeps the suspended state of AvatarURLResolver.requestDownloadUrl between resumptions: the
 * fields hold its working values across suspension points, and invokeSuspend re-enters that method
 * with this object.
 */
package com.lordalor.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestDownloadUrlContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public String name;
    public long timestamp;
    public String value;
    public int state;
    public Object result;

    public RequestDownloadUrlContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Setting the top bit flags the label as a resume, so the re-entered method continues with
        // this object instead of creating a new one.
        this.state |= Integer.MIN_VALUE;
        AvatarURLResolver resolver = AvatarURLResolver.INSTANCE;
        return AvatarURLResolver.requestDownloadUrl(null, this);
    }
}
