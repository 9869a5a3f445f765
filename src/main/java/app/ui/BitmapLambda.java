/*
 * Function2 that, given a Composer, shows a dialog for one Bitmap. The constructor that is used
 * fixes kind. invoke then calls AppScreensKt.showImageDialog for kind 0, or
 * ImageUtils.PhotoEditDialog for kind 1, with the same bitmap, action and callback.
 */
package app.ui;

import android.graphics.Bitmap;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BitmapLambda implements Function2 {
    public final int kind;
    public final Bitmap bitmap;
    public final Callback action;

    public final Function1 callback;

    /**
     * Putting the Function1 before the Callback selects kind 0. Both constructors ignore count.
     */
    public BitmapLambda(Bitmap b, Function1 callback, Callback a, int count) {
        this.kind = 0;
        this.bitmap = b;
        this.callback = callback;
        this.action = a;
    }

    /**
     * Putting the Callback before the Function1 selects kind 1. Argument order is the only thing
     * that tells the two constructors apart.
     */
    public BitmapLambda(Bitmap b, Callback a, Function1 callback, int count) {
        this.kind = 1;
        this.bitmap = b;
        this.action = a;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        switch (this.kind) {
            case 0:
                final Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                // showImageDialog takes its arguments in the reverse order: flags and composer
                // come first and the bitmap comes last.
                AppScreensKt.showImageDialog(
                    RecomposeFlags.updateChangedFlags(1),
                    composer,
                    this.action,
                    this.callback,
                    this.bitmap
                );
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) $composer;
                ((Integer) $changed).getClass();
                ImageUtils.PhotoEditDialog(
                    this.bitmap,
                    this.action,
                    this.callback,
                    composer2,
                    RecomposeFlags.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
        }
    }
}
