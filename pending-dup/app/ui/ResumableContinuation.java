/*
 * Holds the context, the resume result and the state label used when shareBitmap is resumed.
 */
package app.ui;

import android.content.Context;
import M4.Continuation;
import O4.ContinuationImpl;

/**
 * Continuation state for {@link AccountScreenKt#shareBitmap}.
 */
public final class ResumableContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public Object result;

    public ResumableContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower state bits; both arguments are passed as null,
        // which leaves this object to carry the context, label and result.
        this.label |= Integer.MIN_VALUE;
        return AccountScreenKt.shareBitmap(null, null, this);
    }
}
