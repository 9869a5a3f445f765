/*
 * Continuation object for the suspending AppScreensKt.fetchCaptcha, with fields for the states,
 * context, tag and counters it carries. invokeSuspend stores the resumed value and re-enters
 * fetchCaptcha with this continuation, passing null for every other argument.
 */
package app.ui;

import android.content.Context;

public final class FetchCaptchaContinuation extends O4.ContinuationImpl {
    public int count;
    public R.Y_2 fifthState;
    public R.Y_2 firstState;
    public R.Y_2 fourthState;
    public AudioPlayerHolder repository;
    public R.Y_2 seventhState;
    public R.Y_2 sixthState;
    public R.Y_2 thirdState;
    public String tag;
    public R.Y_2 secondState;
    public Context context;
    public Object result;
    public int suspendFlags;
    public long timestamp;
    public int index;

    public FetchCaptchaContinuation(M4.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE turns on only the sign bit, so the lower bits of suspendFlags
        // keep their values.
        this.suspendFlags |= Integer.MIN_VALUE;
        return AppScreensKt.fetchCaptcha(null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
