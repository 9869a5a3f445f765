/*
 * Coroutine block that deletes the content at a captured Uri through the Context's
 * ContentResolver, with no selection and no selection arguments.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

public final class DeleteUriCoroutine extends O4.i_2 implements V4.e_2 {
    public Object L$0;
    public final Context $ctx;
    public final Uri $uri;

    public DeleteUriCoroutine(Context context, Uri uri, M4.c_2 continuation) {
        super(2, continuation);
        this.$ctx = context;
        this.$uri = uri;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        // Each create builds a new instance with the same context and Uri and stores the first
        // argument in L$0, which invokeSuspend never reads.
        DeleteUriCoroutine coroutine = new DeleteUriCoroutine(this.$ctx, this.$uri, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteUriCoroutine coroutine = (DeleteUriCoroutine) create((g5.x_2) obj, (M4.c_2) obj2);
        coroutine.invokeSuspend(H4.E_2.a);
        return H4.E_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        Context context = this.$ctx;
        Uri uri = this.$uri;
        try {
            // The count of deleted rows is dropped. Any Throwable is caught and passed to
            // H4.a_2.b, so the block still returns H4.E_2.a.
            context.getContentResolver().delete(uri, (String) null, (String[]) null);
        } catch (Throwable th) {
            H4.a_2.b(th);
        }
        return H4.E_2.a;
    }
}
