/*
 * A suspend block that reads every byte behind a content Uri and passes them to u0.c_2.i with 1600
 * and 75, returning that call's result. It returns null when the resolver gives no stream. Any
 * throwable, checked or not, is rethrown unchanged through sneakyThrow.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class Tc extends O4.i_2 implements V4.e_2 {
    public final Context context;
    public final Uri uri;

    public Tc(Context context, Uri uri, M4.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        return new Tc(this.context, this.uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Tc) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            H4.a_2.e(result);
            ContentResolver contentResolver = this.context.getContentResolver();
            Uri uri = this.uri;
            InputStream openInputStream = contentResolver.openInputStream(uri);
            byte[] bArr;
            // openInputStream may return null. That case leaves the bytes null, and the method
            // returns null without calling u0.c_2.i.
            if (openInputStream != null) {
                try {
                    bArr = D5.l_2.E(openInputStream);
                } catch (Throwable th) {
                    // If the read fails, the stream is handed to I1.c_2.q together with the error
                    // before the error propagates.
                    try {
                        throw th;
                    } finally {
                        I1.c_2.q(openInputStream, th);
                    }
                }
                // On the normal path the stream is closed after the whole content has been read.
                openInputStream.close();
            } else {
                bArr = null;
            }
            if (bArr != null) {
                R.g0_2 local = ChatComposables.localState;
                return u0.c_2.i(bArr, 1600, 75);
            }
            return null;
        } catch (Throwable error) {
            // sneakyThrow has a RuntimeException return type so this line compiles as a throw. It
            // never returns and always throws the original error.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
