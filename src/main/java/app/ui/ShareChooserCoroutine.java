/*
 * Coroutine body that starts a system chooser for a given Intent from a Context and catches any
 * failure to launch it. On failure it shows a Toast. In either case it returns the outcome wrapped
 * in a Result. create stores the receiving scope in the new instance before invoke runs it once.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import stdlib.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

// 弹出系统分享面板；没有可用应用时提示。
public final class ShareChooserCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final Context context;

    public final Intent intent;

    public ShareChooserCoroutine(final Context context, final Intent intent, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final ShareChooserCoroutine shareChooserCoroutine = new ShareChooserCoroutine(this.context, this.intent, continuation);
        shareChooserCoroutine.scope = o;
        return shareChooserCoroutine;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        return ((ShareChooserCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final CoroutineScope $this$launch = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure($result);
        final Context context = this.context;
        final Intent intent = this.intent;
        Object outcome;
        // Any Throwable from startActivity, not just a missing handler, becomes a failure value
        // here instead of propagating.
        try {
            context.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u6574\u7ec4\u56fe"));
            outcome = Unit.INSTANCE;
        }
        catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        // The Toast appears only after a failure; a successful launch shows nothing.
        if (Result.exceptionOrNull(outcome) != null) {
            Toast.makeText(context, "\u6ca1\u6709\u53ef\u7528\u7684\u5206\u4eab\u5e94\u7528", 0).show();
        }
        // The caller gets a Result wrapping Unit on success or the captured failure, so an
        // exception from startActivity never escapes invokeSuspend.
        return new Result(outcome);
    }
}
