/*
 * Coroutine body that opens a system chooser for the given share intent from the stored context.
 * If starting the chooser throws, the failure is caught and a short toast is shown. The failure is
 * still returned, wrapped in a Result, and on success the wrapped value is Unit. create binds a
 * fresh instance to the scope, and invoke runs its body once.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import stdlib.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;

public final class ShareChooserAction extends SuspendLambda implements Function2 {
    public Object scope;
    public final Context context;
    public final Intent shareIntent;

    public ShareChooserAction(Context context, Intent shareIntent, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.shareIntent = shareIntent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShareChooserAction action = new ShareChooserAction(this.context, this.shareIntent, continuation);
        action.scope = value;
        return action;
    }

    @Override
    public final Object invoke(Object creationScope, Object arg) {
        ShareChooserAction action = (ShareChooserAction) create((CoroutineScope) creationScope, (Continuation) arg);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);

        Context context = this.context;
        Intent shareIntent = this.shareIntent;
        Object result;
        try {
            Intent chooserIntent = Intent.createChooser(shareIntent, "\u5206\u4eab\u6211\u4eec\u7684\u604b\u7231\u957f\u56fe");
            context.startActivity(chooserIntent);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // exceptionOrNull is non-null only for the Failure made in the catch block, so the toast
        // appears only when the chooser could not be started.
        if (Result.exceptionOrNull(result) != null) {
            Context context1 = this.context;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context1, "\u6ca1\u6709\u53ef\u7528\u7684\u5206\u4eab\u5e94\u7528", 0).show();
        }
        // The raw value, Unit or a Failure, is boxed in a Result so the caller can check which one
        // it got.
        return new Result(result);
    }
}
