/*
 * Deletes the file at a stored path as a two-argument suspend lambda and returns H4.Unit.a whether
 * or not anything was removed.
 */
package app.ui;

import java.io.File;

public final class DeleteFileCoroutine2 extends O4.SuspendLambda implements V4.Function2 {
    public Object scope;
    public final String path;

    public DeleteFileCoroutine2(String str, M4.Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        DeleteFileCoroutine2 deleteFileCoroutine2 = new DeleteFileCoroutine2(this.path, continuation);
        deleteFileCoroutine2.scope = obj;
        return deleteFileCoroutine2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileCoroutine2) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.e(obj);
        try {
            // File.delete signals a missing file or a failed delete by returning false, and that
            // result is ignored; a thrown exception such as a SecurityException is passed to
            // H4.ResultKt.b and not rethrown here.
            new File(this.path).delete();
        } catch (Throwable th) {
            H4.ResultKt.b(th);
        }
        return H4.Unit.a;
    }
}
