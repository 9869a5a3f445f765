/*
 * Coroutine body that stores the given bytes under the given name through
 * PhotoStorage.Instance.savePhoto and returns that call's result. It has no suspension point, so
 * it finishes in a single pass.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EncryptPayloadJob extends SuspendLambda implements Function2 {
    public final byte[] bytes;
    public final String name;

    public EncryptPayloadJob(byte[] bytes, String name, Continuation continuation) {
        super(2, continuation);
        this.bytes = bytes;
        this.name = name;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that refers to the same bytes and name.
        return new EncryptPayloadJob(this.bytes, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncryptPayloadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before anything is written.
        ResultKt.throwOnFailure(obj);
        // The name is passed exactly as received, so the caller chooses the stored file name,
        // extension included.
        return PhotoStorage.Instance.savePhoto(this.name, this.bytes);
    }
}
