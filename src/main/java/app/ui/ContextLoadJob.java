/*
 * Runs the memoir PDF export for a captured Context and returns what exportMemoirPdf produced.
 * invoke builds a fresh copy through create, which also records the scope, and then runs that
 * copy's body at once. A Throwable from the export is caught and turned into a value rather than
 * being rethrown.
 */
package app.ui;

import android.content.Context;

public final class ContextLoadJob extends O4.i_2 implements V4.e_2 {
    public Object scope;
    public final Context context;

    public ContextLoadJob(Context context, M4.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M4.c_2 create(Object scope, M4.c_2 continuation) {
        ContextLoadJob contextLoadJob = new ContextLoadJob(this.context, continuation);
        // create is the only place this field is written, so every run started through invoke
        // carries the scope it was given.
        contextLoadJob.scope = scope;
        return contextLoadJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContextLoadJob) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g5.x_2 coroutineScope = (g5.x_2) this.scope;
        H4.a_2.e(result);
        Object exported;
        try {
            // The catch covers any Throwable, Errors included, so nothing thrown by the export
            // leaves this method.
            exported = AccountScreenKt.exportMemoirPdf(this.context);
        } catch (Throwable e) {
            exported = H4.a_2.b(e);
        }
        // A failed export yields null.
        return exported instanceof kotlin.Result.Failure ? null : exported;
    }
}
