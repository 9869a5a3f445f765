/*
 * Coroutine body that reads the stored photo named by the request's fileName through
 * PhotoStorage.Instance.readPhoto and returns that result; no URL is built or read here.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadAvatarUrlJob extends SuspendLambda implements Function2 {
    public final PhotoMemory request;

    public ReadAvatarUrlJob(PhotoMemory request, Continuation continuation) {
        super(2, continuation);
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that refers to the same request object.
        return new ReadAvatarUrlJob(this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadAvatarUrlJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the read, and only fileName is taken from the
        // request.
        ResultKt.throwOnFailure(obj);
        return PhotoStorage.Instance.readPhoto(this.request.fileName);
    }
}
