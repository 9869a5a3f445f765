/*
 * Callback that recycles the stored bitmap and sets the state to null; kind only decides the order
 * of these two steps.
 */
package app.ui;

import android.graphics.Bitmap;

import kotlin.Unit;
import functions.Callback;
import R.MutableState;

public final class RecycleBitmapAction implements Callback {
    public final Bitmap bitmap;
    public final MutableState stateHolder;
    public final int kind;

    public RecycleBitmapAction(Bitmap bitmap, MutableState mutableState, int kind) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        Bitmap bitmap = this.bitmap;
        MutableState state = this.stateHolder;

        // Kind 0 clears the state before recycling, so the state stops pointing to the bitmap
        // before it is recycled. Every other kind recycles first.
        if (kind == 0) {
            state.setValue(null);
            bitmap.recycle();
        } else {
            bitmap.recycle();
            state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
