/*
 * Holds the suspended state of ScreenComponents.shareImageList between suspensions. When resumed,
 * invokeSuspend stores the incoming result, sets the top bit of label and calls shareImageList
 * again with two null arguments and this object.
 */
package app.ui;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public Object result;

    public int label;

    public ContextContinuation(final Continuation continuation) {
        super(continuation);
    }

    // 协程恢复时重新进入 shareImageList
    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ScreenComponents.shareImageList(null, null, this);
    }
}
