/*
 * Keeps the state of AvatarURLResolver.resolveAvatarUrl across suspensions, including the file,
 * key and URL it is working with, and re-enters that method on the bound resolver when resumed.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveAvatarUrlContinuation extends ContinuationImpl {
    public o5.d_2 file;
    public String key;
    public String url;
    public final AvatarURLResolver resolver;
    public int state;
    public Object value;
    public Object result;

    public ResolveAvatarUrlContinuation(AvatarURLResolver resolver, ContinuationImpl completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The top bit marks a resume so the resolver picks up from the saved label and fields.
        this.state |= Integer.MIN_VALUE;
        return this.resolver.resolveAvatarUrl(null, this);
    }
}
