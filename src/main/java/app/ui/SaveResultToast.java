/*
 * Coroutine body that shows a Toast on the captured Context, picking one of two fixed messages by
 * the success flag. create copies the context and flag into a new instance, and invoke runs it
 * once.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

// 按保存结果弹出提示。
public final class SaveResultToast extends SuspendLambda implements Function2 {
    public final Context context;
    public final boolean success;

    public SaveResultToast(final Context context, final boolean success, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.success = success;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SaveResultToast(this.context, this.success, continuation);
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final SaveResultToast saveResultToast = (SaveResultToast) create((CoroutineScope) object, (Continuation) object2);
        final Unit instance = Unit.INSTANCE;
        // The body never suspends, so the Toast is created and shown on whatever thread called
        // invoke, before invoke returns Unit.
        saveResultToast.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // success true picks the first message and false picks the second. A failure rethrown just
        // above means no Toast is shown at all.
        Toast.makeText(this.context, this.success ? "\u5df2\u50a8\u5b58\u5230\u76f8\u518c" : "\u4fdd\u5b58\u5931\u8d25", 0).show();
        return Unit.INSTANCE;
    }
}
