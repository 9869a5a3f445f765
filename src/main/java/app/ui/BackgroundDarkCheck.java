/*
 * Turns a chosen image into the stored background, run as a coroutine body. invokeSuspend reads
 * all bytes from the Uri, passes them to u0.c_2.i with 1600 and 75, decodes the result and shrinks
 * it to one pixel to get its average colour. The bytes are written to the background file before
 * the flag is saved, so a failed write leaves the earlier flag in place.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.lordalor.app.data.AppPreferences;
import com.lordalor.app.data.WhisperFileStore;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Decodes the image at the Uri, stores its compressed bytes as the background and records whether
 * the image is dark. Returns TRUE on success and FALSE when the stream, the compressed bytes or
 * the decoded bitmap is null, or when the background file cannot be written.
 */
public final class BackgroundDarkCheck extends SuspendLambda implements Function2 {
    public final Context $ctx;
    public final Uri $uri;

    public BackgroundDarkCheck(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$ctx = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackgroundDarkCheck(this.$ctx, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BackgroundDarkCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any throwable goes through sneakyThrow unchanged, so cancellation or an IO error reaches
        // the caller as itself.
        try {
            Bitmap bitmapDecodeByteArray;
            ResultKt.throwOnFailure(obj);
            // A null stream ends in FALSE below.
            InputStream inputStreamOpenInputStream = this.$ctx.getContentResolver().openInputStream(this.$uri);
            if (inputStreamOpenInputStream != null) {
                byte[] bytesReadAllBytes;
                // If the read throws, I1.c_2.q receives the stream and that throwable, and the
                // same throwable is rethrown; the close below runs only after a successful read.
                try {
                    bytesReadAllBytes = D5.l_2.E(inputStreamOpenInputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        I1.c_2.q(inputStreamOpenInputStream, th);
                    }
                }
                inputStreamOpenInputStream.close();
                R.g0_2 sharedState = CommonUtils.sharedState;
                byte[] bArrCompressImage = u0.c_2.i(bytesReadAllBytes, 1600, 75);
                if (bArrCompressImage == null || (bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArrCompressImage, 0, bArrCompressImage.length)) == null) {
                    return Boolean.FALSE;
                }
                // Filtered scaling blends the image into one pixel. A pixel of (30, 60, 90) gives
                // 0.035 + 0.138 + 0.040 = 0.213 and counts as dark, while (200, 200, 200) gives
                // 0.784 and does not.
                Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmapDecodeByteArray, 1, 1, true);
                int pixel = bitmapCreateScaledBitmap.getPixel(0, 0);
                double dRed = Color.red(pixel) / 255.0d;
                double dGreen = Color.green(pixel) / 255.0d;
                double dBlue = Color.blue(pixel) / 255.0d;
                // The scaled bitmap can be the source itself, and this check keeps the source from
                // being recycled twice.
                if (bitmapCreateScaledBitmap != bitmapDecodeByteArray) {
                    bitmapCreateScaledBitmap.recycle();
                }
                // Perceived luminance of the average colour; below 0.5 counts as dark.
                boolean z = (0.114d * dBlue) + ((0.587d * dGreen) + (0.299d * dRed)) < 0.5d;
                bitmapDecodeByteArray.recycle();
                try {
                    T4.l_2.O(WhisperFileStore.backgroundFile(I1.c_2.e), bArrCompressImage);
                } catch (Exception unused) {
                    return Boolean.FALSE;
                }
                SharedPreferences.Editor editorEdit = AppPreferences.getPreferences().edit();
                // The key is I1.c_2.e followed by ".whisper.bgDark", so each prefix keeps its own
                // flag; apply returns without waiting for the disk write.
                editorEdit.putBoolean(I1.c_2.e.concat(".whisper.bgDark"), z);
                editorEdit.apply();
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
