/*
 * Coroutine block that deletes the file at a captured path. create copies the path into a new
 * instance holding the first argument, and invoke runs that instance straight through.
 */
package app.ui;

import java.io.File;

public final class DeleteFileCoroutine extends O4.i_2 implements V4.e_2 {
    public Object L$0;
    public final String $path;

    public DeleteFileCoroutine(String str, M4.c_2 continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        DeleteFileCoroutine coroutine = new DeleteFileCoroutine(this.$path, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteFileCoroutine coroutine = (DeleteFileCoroutine) create((g5.x_2) obj, (M4.c_2) obj2);
        // The return value of invokeSuspend is ignored, and invoke returns H4.E_2.a either way.
        coroutine.invokeSuspend(H4.E_2.a);
        return H4.E_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        String str = this.$path;
        try {
            // Any Throwable from File.delete is caught and handed to H4.a_2.b, whose result is
            // dropped, as is delete's boolean.
            new File(str).delete();
        } catch (Throwable th) {
            H4.a_2.b(th);
        }
        return H4.E_2.a;
    }
}
