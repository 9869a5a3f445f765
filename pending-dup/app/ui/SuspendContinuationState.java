/*
 * Keeps the state of a suspended AccountScreenKt.shareBitmapToTarget call, with fields for a
 * context and a card kind alongside the result and label. On resume, invokeSuspend saves the
 * outcome, sets the sign bit of label and calls shareBitmapToTarget again with this object.
 */
package app.ui;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationState extends ContinuationImpl {
    public Context context;
    public CardKind kind;
    public Object result;
    public int label;
    public SuspendContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return AccountScreenKt.shareBitmapToTarget(null, null, null, null, this);
    }
}
