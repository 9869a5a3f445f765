/*
 * Coroutine body that writes the bitmap as a PNG into a folder in the app cache, exposes the file
 * through a FileProvider and returns a send Intent for it. If any step throws, it returns null
 * instead. create binds a fresh instance to the scope, and invoke runs its body once.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import files.AudioDirs;
import V4.Function2;

public final class SaveAndShareImageAction extends SuspendLambda implements Function2 {
    public Object scope;
    public final Context context;
    public final Bitmap bitmap;

    public SaveAndShareImageAction(Context context, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SaveAndShareImageAction action = new SaveAndShareImageAction(this.context, this.bitmap, continuation);
        action.scope = value;
        return action;
    }

    @Override
    public final Object invoke(Object creationScope, Object arg) {
        SaveAndShareImageAction action = (SaveAndShareImageAction) create((CoroutineScope) creationScope, (Continuation) arg);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);

        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        Object result;
        try {
            File scratchDir = new File(context.getCacheDir(), "memoir");
            // mkdirs leaves an existing folder as it is, so repeated shares reuse the same folder.
            scratchDir.mkdirs();
            // Every call uses the same file name, so each share overwrites the image saved before
            // it.
            File outFile = new File(scratchDir, "share-long.png");
            FileOutputStream stream = new FileOutputStream(outFile);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable failure) {
                // Close the stream before passing the write failure on
                AudioDirs.closeFinally(stream, failure);
                throw failure;
            }
            // On success the stream is closed here, before the file is shared, so the file is
            // fully written by then.
            stream.close();
            // The authority is the package name plus .fileprovider. If no provider is declared
            // under that authority, getUriForFile throws and the method returns null.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // content URI.
            Intent sendIntent = new Intent("android.intent.action.SEND").setType("image/png").putExtra("android.intent.extra.STREAM", fileUri).putExtra("android.intent.extra.TEXT", "我们的恋爱长图").addFlags(1);
            result = sendIntent;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A throwable from any step above was wrapped in a Failure; it becomes null here, so
        // callers never see an exception.
        if (result instanceof Failure) {
            result = null;
        }
        return result;
    }
}
