/*
 * Holds the suspended state of ListDecorator.request for the owner it was built with. On resume,
 * invokeSuspend records the result, sets the top bit of label and calls owner.request again with a
 * null first argument and this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState3 extends ContinuationImpl {
    public Object result;
    public final ListDecorator owner;
    public int count;

    public int flags;

    public long timestamp;

    public String text;

    public int label;

    public ContinuationState3(final ListDecorator targetFingerprint, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = targetFingerprint;
    }

    // ContinuationImpl 恢复执行入口
    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.request(null, this);
    }
}
