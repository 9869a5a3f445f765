/*
 * Coroutine body that renders a bitmap through ImageUtils.renderAnnotatedJpeg, using a config
 * value, the current crop ratio and the lists held by two sources. Any throwable from that step is
 * caught and turned into a null result, so callers get either the rendered value or null.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.List;

public final class BitmapSaveCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final R.d0_2 config;
    public final b0.q_2 firstSource;
    public final Bitmap bitmap;
    public final R.Y_2 settingsState;
    public final b0.q_2 secondSource;
    /**
     * Set only in create from the scope argument, before invokeSuspend runs.
     */
    public Object scope;

    public BitmapSaveCoroutine(Bitmap bitmap, b0.q_2 firstSource, b0.q_2 secondSource, R.d0_2 config, R.Y_2 settingsState, M4.Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.config = config;
        this.settingsState = settingsState;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        BitmapSaveCoroutine bitmapSaveCoroutine = new BitmapSaveCoroutine(this.bitmap, this.firstSource, this.secondSource, this.config, this.settingsState, continuation);
        bitmapSaveCoroutine.scope = obj;
        return bitmapSaveCoroutine;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Returns the rendered result, or null, directly from invokeSuspend.
        return ((BitmapSaveCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g5.CoroutineScope coroutineScope = (g5.CoroutineScope) this.scope;
        // A failed resumption result is thrown here, outside the try, so it propagates instead of
        // becoming null.
        H4.ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        b0.q_2 firstSource = this.firstSource;
        b0.q_2 secondSource = this.secondSource;
        R.d0_2 config = this.config;
        R.N0_2 settingsState = this.settingsState;
        try {
            List list = ImageUtils.palette;
            // The crop ratio is read from settingsState when the body runs, not when the coroutine
            // was created.
            obj = ImageUtils.renderAnnotatedJpeg(bitmap, config.g(), ((CropRatio) settingsState.getValue()).getRatio(), (List) firstSource.k().c, (List) secondSource.k().c);
        } catch (Throwable th) {
            obj = H4.ResultKt.createFailure(th);
        }
        // Any failure inside the try, including one from reading the states, ends in null rather
        // than propagating.
        if (obj instanceof kotlin.Result.Failure) {
            return null;
        }
        return obj;
    }
}
