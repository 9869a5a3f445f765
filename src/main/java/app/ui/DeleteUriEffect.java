/*
 * Deletes the content at uri through the Context's ContentResolver, with no selection or selection
 * arguments. create binds a copy to a new continuation and scope, and invoke runs that copy. Any
 * Throwable, such as a SecurityException from the resolver, goes to H4.a_2.b. The deleted-row
 * count is boxed and then dropped, and H4.E_2.a is returned.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

public final class DeleteUriEffect extends O4.i_2 implements V4.e_2 {
    public Object scope;
    public final Context context;
    public final Uri uri;

    public DeleteUriEffect(Context context, Uri uri, M4.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final M4.c_2 create(Object scope, M4.c_2 continuation) {
        DeleteUriEffect deleteUriEffect = new DeleteUriEffect(this.context, this.uri, continuation);
        deleteUriEffect.scope = scope;
        return deleteUriEffect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteUriEffect) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g5.x_2 coroutineScope = (g5.x_2) this.scope;
        H4.a_2.e(result);
        Context context = this.context;
        Uri uri = this.uri;
        try {
            new Integer(context.getContentResolver().delete(uri, (String) null, (String[]) null));
        } catch (Throwable error) {
            H4.a_2.b(error);
        }
        return H4.E_2.a;
    }
}
