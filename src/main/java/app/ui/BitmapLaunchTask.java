/*
 * Reads a bitmap from a state holder and, when one is present, launches a coroutine on the stored
 * scope through g5.z_2.p. That coroutine gets the context, the bitmap and two further state
 * holders. The two constructors differ only in argument order and in the $r8$classId they set: 0
 * builds a BitmapProcessingCoroutine and 1 a SaveBitmapToAlbumCoroutine.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapLaunchTask implements V4.a_2 {
    public final int $r8$classId;
    public final R.Y_2 bitmap$delegate;
    public final l5.e_2 launchScope;
    public final Context context;
    public final R.Y_2 offset$delegate;
    public final R.Y_2 scaleValue$delegate;

    public BitmapLaunchTask(R.Y_2 mutableState, l5.e_2 scope, Context context, R.Y_2 mutableState2, R.Y_2 mutableState3) {
        this.$r8$classId = 1;
        this.bitmap$delegate = mutableState;
        this.launchScope = scope;
        this.context = context;
        this.offset$delegate = mutableState2;
        this.scaleValue$delegate = mutableState3;
    }

    public BitmapLaunchTask(l5.e_2 scope, R.Y_2 mutableState, Context context, R.Y_2 mutableState2, R.Y_2 mutableState3) {
        this.$r8$classId = 0;
        this.launchScope = scope;
        this.bitmap$delegate = mutableState;
        this.context = context;
        this.offset$delegate = mutableState2;
        this.scaleValue$delegate = mutableState3;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                Bitmap value = (Bitmap) this.bitmap$delegate.getValue();
                // A null bitmap launches nothing and still returns H4.E_2.a, so calling a() before
                // a bitmap is set does nothing.
                if (value != null) {
                    // The bitmap is read once at call time, so the coroutine receives that value
                    // even if the state changes afterwards.
                    g5.z_2.p(this.launchScope, null, new BitmapProcessingCoroutine(this.context, value, this.offset$delegate, this.scaleValue$delegate, null), 3);
                }
                return H4.E_2.a;
            default:
                Bitmap value2 = (Bitmap) this.bitmap$delegate.getValue();
                if (value2 != null) {
                    g5.z_2.p(this.launchScope, null, new SaveBitmapToAlbumCoroutine(this.context, value2, this.offset$delegate, this.scaleValue$delegate, null), 3);
                }
                return H4.E_2.a;
        }
    }
}
