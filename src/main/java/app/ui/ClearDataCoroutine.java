/*
 * Coroutine body that has AppStore clear its interaction counts when mode is 0. create copies the
 * mode into a fresh instance, and invoke runs that copy once, synchronously, since the body has no
 * suspension point.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.lordalor.app.data.AppStore;

// 在协程里执行清理操作；只有 mode 为 0 时才清理。
public final class ClearDataCoroutine extends SuspendLambda implements Function2 {
    public final int mode;

    public ClearDataCoroutine(final int mode, final Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ClearDataCoroutine(this.mode, continuation);
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final ClearDataCoroutine clearDataCoroutine = (ClearDataCoroutine) create((CoroutineScope) object, (Continuation) object2);
        final Unit instance = Unit.INSTANCE;
        // The value returned by invokeSuspend is thrown away, and invoke always returns Unit.
        clearDataCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // A failure passed in is rethrown here, before the mode check, so nothing gets cleared.
        ResultKt.throwOnFailure($result);
        if (this.mode == 0) {
            AppStore.INSTANCE.clearInteractionCounts();
        }
        return Unit.INSTANCE;
    }
}
