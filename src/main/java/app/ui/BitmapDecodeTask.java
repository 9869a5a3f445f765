/*
 * Compresses the stored Bitmap to JPEG bytes at quality 85 on a 0 to 100 scale and returns the
 * byte array, or null when compression throws. create binds a copy to a new continuation and
 * scope, and invoke runs that copy's invokeSuspend.
 */
package app.ui;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapDecodeTask extends O4.i_2 implements V4.e_2 {
    public Object scope;
    public final Bitmap bitmap;

    public BitmapDecodeTask(Bitmap bitmap, M4.c_2 continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final M4.c_2 create(Object scope, M4.c_2 continuation) {
        BitmapDecodeTask task = new BitmapDecodeTask(this.bitmap, continuation);
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapDecodeTask) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g5.x_2 coroutineScope = (g5.x_2) this.scope;
        Object encoded;
        H4.a_2.e(result);
        Bitmap image = this.bitmap;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
            // recycle runs right after compress whatever compress reported, so the caller must not
            // draw or reuse this Bitmap afterwards.
            image.recycle();
            encoded = byteArrayOutputStream.toByteArray();
        } catch (Throwable error) {
            encoded = H4.a_2.b(error);
        }
        // A Throwable is turned into a value by H4.a_2.b; when that value is an H4.l_2, null is
        // returned instead of bytes.
        if (encoded instanceof kotlin.Result.Failure) {
            return null;
        }
        return encoded;
    }
}
