/*
 * Coroutine body that writes a bitmap as a PNG into the shared Pictures collection through
 * MediaStore and returns whether it succeeded. It inserts a pending image entry, streams the
 * compressed bitmap into it, then clears the pending flag; a failure after insertion that surfaces
 * as an Exception deletes the entry again. Below API 29 it returns false without writing anything.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

public final class SaveBitmapCoroutine extends O4.i_2 implements V4.e_2 {
    public final Context $this_saveBitmap;
    public final Bitmap $bitmap;
    public final R.Y_2 $scope;
    public final R.Y_2 $watermark;

    public SaveBitmapCoroutine(Context context, Bitmap bitmap, R.Y_2 mutableState, R.Y_2 mutableState2, M4.c_2 continuation) {
        super(2, continuation);
        this.$this_saveBitmap = context;
        this.$bitmap = bitmap;
        this.$scope = mutableState;
        this.$watermark = mutableState2;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        R.Y_2 mutableState = this.$scope;
        R.Y_2 mutableState2 = this.$watermark;
        return new SaveBitmapCoroutine(this.$this_saveBitmap, this.$bitmap, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapCoroutine) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        Bitmap bitmap = this.$bitmap;
        CardKind kind = (CardKind) this.$scope.getValue();
        CardFormat format = (CardFormat) this.$watermark.getValue();
        boolean saved = false;
        // relative_path and is_pending are MediaStore columns available from API 29, which is why
        // the whole save path sits behind this check.
        if (Build.VERSION.SDK_INT >= 29) {
            // The entry stays pending until the image is fully written.
            ContentValues values = new ContentValues();
            values.put("_display_name", q3.a_2.e("zhaomu_", ".png", System.currentTimeMillis()));
            values.put("mime_type", "image/png");
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/朝暮恋人");
            values.put("is_pending", Integer.valueOf(1));
            ContentResolver contentResolver = this.$this_saveBitmap.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI means the insert failed; the result stays false and there is no entry to
            // delete.
            if (uri != null) {
                try {
                    OutputStream stream = contentResolver.openOutputStream(uri);
                    if (stream == null) {
                        // No stream could be opened, so the freshly inserted entry is removed and
                        // the save reports false.
                        contentResolver.delete(uri, null, null);
                    } else {
                        try {
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (Throwable t) {
                            // The stream and the throwable go to I1.c_2.q before rethrowing; an
                            // Exception then reaches the outer catch and deletes the entry, while
                            // an Error propagates without that deletion.
                            I1.c_2.q(stream, t);
                            throw t;
                        }
                        stream.close();
                        // values is cleared so the update writes only is_pending = 0, not the
                        // name, type and path again.
                        values.clear();
                        values.put("is_pending", Integer.valueOf(0));
                        contentResolver.update(uri, values, null, null);
                        saved = true;
                    }
                } catch (Exception e) {
                    contentResolver.delete(uri, null, null);
                }
            }
        }
        return saved;
    }
}
