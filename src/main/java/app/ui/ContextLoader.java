/*
 * Performs the same memoir export but without any error handling. invokeSuspend calls
 * exportMemoirPdf directly and returns its result, so an exception from the export reaches the
 * caller.
 */
package app.ui;

import android.content.Context;

public final class ContextLoader extends O4.i_2 implements V4.e_2 {
    public final Context context;

    public ContextLoader(Context context, M4.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        // The incoming value is dropped, and only the Context is carried into the new instance.
        return new ContextLoader(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContextLoader) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        return AccountScreenKt.exportMemoirPdf(this.context);
    }
}
