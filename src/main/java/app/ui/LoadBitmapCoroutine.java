/*
 * Coroutine block that reads an image from a content Uri and returns it as a Bitmap whose longer
 * side is at most 1024 pixels, or null. It reads all the bytes and decodes the bounds only to
 * choose a power-of-two sample size. It then decodes once with that size and scales down exactly
 * if the result is still too large. Any failure along the way yields null.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public final class LoadBitmapCoroutine extends O4.i_2 implements V4.e_2 {
    public Object L$0;
    public final Context $ctx;
    public final Uri $uri;

    public LoadBitmapCoroutine(Context context, Uri uri, M4.c_2 continuation) {
        super(2, continuation);
        this.$ctx = context;
        this.$uri = uri;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        LoadBitmapCoroutine coroutine = new LoadBitmapCoroutine(this.$ctx, this.$uri, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the delete blocks, invoke returns what invokeSuspend returns, the Bitmap or null.
        return ((LoadBitmapCoroutine) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        Context context = this.$ctx;
        Uri uri = this.$uri;
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // A null stream returns null without any decode.
            if (openInputStream == null) {
                return null;
            }
            byte[] readBytes;
            try {
                readBytes = D5.l_2.E(openInputStream);
            } catch (Throwable th) {
                // On a read failure the stream and th go to I1.c_2.q, then th is rethrown, and the
                // outer catch turns it into null.
                I1.c_2.q(openInputStream, th);
                throw th;
            }
            openInputStream.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(readBytes, 0, readBytes.length, options);
            // Downsample by powers of two while the longer side stays at least 1024 px
            int i = 1;
            // For a 5000x3000 image, 5000/2 = 2500 and 5000/4 = 1250 pass the test, so i reaches
            // 4, and 5000/8 = 625 stops the loop, giving a decode of about 1250x750.
            while (Math.max(options.outWidth, options.outHeight) / (i * 2) >= 1024) {
                i *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = i;
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(readBytes, 0, readBytes.length, options2);
            // Bytes that cannot be decoded leave the bounds at -1, so i stays 1, this decode
            // returns null, and so does the block.
            if (decodeByteArray == null) {
                return null;
            }
            // A result already within 1024 is returned unscaled, while the 1250-pixel example goes
            // on to scaling.
            if (Math.max(decodeByteArray.getWidth(), decodeByteArray.getHeight()) <= 1024) {
                return decodeByteArray;
            }
            // In the example the factor is 1024/1250 = 0.8192, so 1250 and 750 become 1024 and
            // 614.4 before each passes through X4.a_2.W for the integer size.
            float max = (float) 1024 / Math.max(decodeByteArray.getWidth(), decodeByteArray.getHeight());
            return Bitmap.createScaledBitmap(decodeByteArray, X4.a_2.W(decodeByteArray.getWidth() * max), X4.a_2.W(decodeByteArray.getHeight() * max), true);
        } catch (Throwable th) {
            return null;
        }
    }
}
