/*
 * Runs as a two-argument suspend lambda. create copies context, uri and deleteSource into a new
 * instance and stores the scope argument, and invoke chains create with invokeSuspend.
 * invokeSuspend reads the Uri through the ContentResolver, passes the bytes to u0.c_2.i and writes
 * the result with T4.l_2.O.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.CancellationException;

public final class ImportDraftImageCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final Context context;
    public final boolean deleteSource;
    public final Uri uri;
    public Object scope;

    public ImportDraftImageCoroutine(Context context, Uri uri, boolean z, M4.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.deleteSource = z;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        Uri uri = this.uri;
        boolean z = this.deleteSource;
        ImportDraftImageCoroutine importDraftImageCoroutine = new ImportDraftImageCoroutine(this.context, uri, z, continuation);
        importDraftImageCoroutine.scope = obj;
        return importDraftImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportDraftImageCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.a);
    }

    // Copies the picked image into the cache as a compressed draft and returns its path (null on failure).
    // The source is deleted afterwards when requested, whatever the outcome.
    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.deleteSource;
        Uri uri = this.uri;
        Context context = this.context;
        H4.ResultKt.e(obj);
        String absolutePath = null;
        try {
            byte[] bytes;
            InputStream input = context.getContentResolver().openInputStream(uri);
            // A null stream leaves bytes null, so nothing is written and null is returned.
            if (input == null) {
                bytes = null;
            } else {
                try {
                    bytes = D5.l_2.E(input);
                } catch (Throwable th) {
                    // On a read failure, I1.c_2.q receives the stream and the error before the
                    // error is rethrown to the outer catch; on success the stream is closed
                    // explicitly below.
                    I1.c_2.q(input, th);
                    throw th;
                }
                input.close();
            }
            if (bytes != null) {
                byte[] compressed = u0.c_2.i(bytes, 2048, 80);
                // A null result from u0.c_2.i skips the write and keeps the path null.
                if (compressed != null) {
                    File dir = new File(context.getCacheDir(), "memoir");
                    dir.mkdirs();
                    // The name embeds the current time in milliseconds, so 12345 gives
                    // draft-12345.jpg.
                    File file = new File(dir, "draft-" + System.currentTimeMillis() + ".jpg");
                    T4.l_2.O(file, compressed);
                    absolutePath = file.getAbsolutePath();
                }
            }
        } catch (CancellationException e) {
            // Cancellation still honours deleteSource and is then rethrown, so it reaches the
            // caller instead of being swallowed by the catch-all below.
            if (z) {
                try {
                    context.getContentResolver().delete(uri, null, null);
                } catch (Throwable th) {
                    // Delete errors are passed to H4.ResultKt.b and not rethrown here, so they do
                    // not replace the cancellation.
                    H4.ResultKt.b(th);
                }
            }
            throw e;
        } catch (Throwable th) {
            // Any other failure yields a null path.
        }
        // Reached after success and after any failure other than cancellation, so the source is
        // deleted either way; a delete error does not change the returned path.
        if (z) {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Throwable th) {
                H4.ResultKt.b(th);
            }
        }
        return absolutePath;
    }
}
