package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import kotlin.Result.Failure;
import H4.ResultKt;
import H4.Unit;
import M4.Continuation;
import O4.SuspendLambda;
import V4.Function2;
import g5.CoroutineScope;

/**
 * Two-pass decode using inJustDecodeBounds then inSampleSize sampling
 * to decode large images efficiently without OOM.
 *
 * <p>Picks the smallest power-of-two {@code inSampleSize} that brings the larger edge
 * to at most 2560 pixels, then runs the decode. Returns {@code null} if that decode fails.</p>
 */
public final class DecodeSampledBitmap extends SuspendLambda implements Function2 {
    public final byte[] bytes;

    public DecodeSampledBitmap(byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.bytes = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeSampledBitmap decodeSampledBitmap = new DecodeSampledBitmap(this.bytes, continuation);
        return decodeSampledBitmap;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeSampledBitmap) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.e(obj);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        byte[] bArr = this.bytes;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels. An edge of
        // 2560 or less leaves sample at 1.
        BitmapFactory.decodeByteArray(bArr, 0, bArr.length, bounds);
        int edge = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Doubles until the larger edge fits. For example, 6000 px gives 6000, 3000, 1500, so
        // sample is 4. Integer division means a 5121 edge stops at 2, since 5121/2 is 2560.
        while (edge / sample > 2560) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Object result;
        // A thrown error such as OutOfMemoryError becomes null instead of propagating. The decoder
        // also returns null for data it cannot read.
        try {
            result = BitmapFactory.decodeByteArray(this.bytes, 0, this.bytes.length, opts);
        } catch (Throwable e) {
            result = ResultKt.b(e);
        }
        Object bitmap = result instanceof Failure ? null : result;
        return (Bitmap) bitmap;
    }
}
