package app.ui;

import android.content.Context;

/**
 * Coroutine that renders the share card for the selected kind, format and
 * period via AccountScreenKt.renderShareCard(); yields null on failure.
 */
public final class LoadSettingsCoroutine extends O4.i_2 implements V4.e_2 {
    /** Coroutine scope passed to create(). */
    public Object scope;
    /** Captured Android context for rendering. */
    public final Context context;
    /** Captured card period. */
    public final CardPeriod settings;
    /** State holding the selected CardKind. */
    public final R.Y_2 sourceState;
    /** State holding the selected CardFormat. */
    public final R.Y_2 targetState;

    /**
     * settings holds a CardPeriod. The kind and the format are read from the two states when the
     * coroutine runs, not when it is created.
     */
    public LoadSettingsCoroutine(Context context, CardPeriod settings, R.Y_2 sourceState, R.Y_2 targetState, M4.c_2 completion) {
        super(2, completion);
        this.context = context;
        this.settings = settings;
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public M4.c_2 create(Object obj, M4.c_2 continuation) {
        LoadSettingsCoroutine coroutine = new LoadSettingsCoroutine(context, settings, sourceState, targetState, continuation);
        // scope is set on the new instance, not on this one.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        return ((LoadSettingsCoroutine) create(p0, (M4.c_2) p1)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        g5.x_2 scope = (g5.x_2) this.scope;
        H4.a_2.e($result);
        Object result;
        // Any Throwable from rendering, including one caused by a null or wrong-typed state value,
        // is caught here instead of reaching the caller.
        try {
            result = AccountScreenKt.renderShareCard(context, (CardKind) sourceState.getValue(), (CardFormat) targetState.getValue(), settings);
        } catch (Throwable exc) {
            result = H4.a_2.b(exc);
        }
        return result instanceof kotlin.Result.Failure ? null : result;
    }
}
