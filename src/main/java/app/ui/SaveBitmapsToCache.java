/*
 * Runs as a suspend lambda that writes each bitmap in the list, in order, to a PNG in the memoir
 * folder under the app cache directory, and collects the files. Each write is wrapped so that a
 * throwing open, compress or close becomes a Failure value, which drops only that file from the
 * result and does not end the loop.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Result.Failure;
import H4.ResultKt;
import H4.Unit;
import I1.CloseableKt;
import M4.Continuation;
import O4.SuspendLambda;
import V4.Function2;
import X4.CollectionsKt;
import g5.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes each bitmap as a PNG into the cache's "memoir" folder and returns the files
 * whose write did not fail.
 */
public final class SaveBitmapsToCache extends SuspendLambda implements Function2 {
    public Object scope;
    public final List<Bitmap> bitmaps;
    public final Context context;

    public SaveBitmapsToCache(Context context, List<Bitmap> list, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmaps = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveBitmapsToCache saveBitmapsToCache = new SaveBitmapsToCache(this.context, this.bitmaps, continuation);
        saveBitmapsToCache.scope = obj;
        return saveBitmapsToCache;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapsToCache) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.e(obj);
        // The mkdirs result is ignored; if the folder cannot be made, each FileOutputStream open
        // throws, and the returned list is empty.
        File file = new File(this.context.getCacheDir(), "memoir");
        file.mkdirs();
        List<Bitmap> list = this.bitmaps;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        // The index counts every bitmap, not only successful writes, so if the second of three
        // fails the list holds share-group-0.png and share-group-2.png.
        int i = 0;
        while (it.hasNext()) {
            Bitmap bitmap = (Bitmap) it.next();
            int i2 = i + 1;
            // This branch is reachable only after the index wraps negative past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.c0();
                throw null;
            }
            // An existing file with the same name is overwritten, since FileOutputStream truncates
            // it.
            File file2 = new File(file, "share-group-" + i + ".png");
            Object result;
            try {
                FileOutputStream stream = new FileOutputStream(file2);
                boolean compressed;
                try {
                    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Throwable e) {
                    CloseableKt.q(stream, e);
                    throw e;
                }
                stream.close();
                // A false return from compress is not a Failure, so that file is still listed.
                result = compressed;
            } catch (Throwable e) {
                result = ResultKt.b(e);
            }
            if (!(result instanceof Failure)) {
                arrayList.add(file2);
            }
            i = i2;
        }
        return arrayList;
    }
}
