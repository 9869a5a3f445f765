/*
 * Deletes the stored background through WhisperFileStore.clearBackground, run as a coroutine body.
 */
package app.ui;

import com.lordalor.app.data.WhisperFileStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheCoroutine extends SuspendLambda implements Function2 {
    /**
     * The caller passes the arity, but create always rebuilds the instance with 2, the count that
     * matches invoke's two arguments.
     */
    public ClearCacheCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so nothing is cleared in that case.
        ResultKt.throwOnFailure(obj);
        WhisperFileStore.clearBackground();
        return Unit.INSTANCE;
    }
}
