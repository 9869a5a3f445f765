/*
 * Shows a single short save-failure toast from the captured Context when run as a coroutine.
 * create copies only the context, and invoke creates and starts a new instance with Unit.a as the
 * resume value.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;
import H4.ResultKt;
import H4.Unit;
import M4.Continuation;
import O4.SuspendLambda;
import V4.Function2;
import g5.CoroutineScope;

/**
 * Shows the photo save failure toast.
 */
public final class PhotoSaveErrorToast extends SuspendLambda implements Function2 {
    public final Context context;

    public PhotoSaveErrorToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoSaveErrorToast(this.context, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PhotoSaveErrorToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.e(obj);
        // Toast duration 0 means Toast.LENGTH_SHORT; show() is called right away, and the lambda
        // completes with Unit.a.
        Toast.makeText(this.context, "\u7167\u7247\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", 0).show();
        return Unit.a;
    }
}
