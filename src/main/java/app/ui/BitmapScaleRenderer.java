/*
 * Draws the source bitmap into a new 1024 by 1024 bitmap using the current zoom and pan, then
 * passes the result to onRendered. Scale and offsets are converted from canvas units to output
 * pixels by the ratio 1024 / canvasSize. Each offset is measured from the centre of the output.
 * Both the zoom state and the offset state are read at the moment run is called.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import geometry.CanvasMath;
import runtime.FloatState;
import R.MutableState;

public final class BitmapScaleRenderer implements Callback {
    public final float canvasSize;
    public final float scaleFactor;
    public final Bitmap sourceBitmap;
    public final Function1 onRendered;
    public final FloatState zoomState;
    public final MutableState offsetState;

    public BitmapScaleRenderer(float canvasSize, float scaleFactor, Bitmap bitmap, Function1 function1, FloatState floatState, MutableState mutableState) {
        this.canvasSize = canvasSize;
        this.scaleFactor = scaleFactor;
        this.sourceBitmap = bitmap;
        this.onRendered = function1;
        this.zoomState = floatState;
        this.offsetState = mutableState;
    }

    @Override
    public final Object run() {
        Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float bitmapCanvasSizeRatio = 1024;
        // Example: with canvasSize 512 and scaleFactor 0.5, f = (1024 / 512) × 0.5 = 1, so a zoom
        // of 2 gives a zoomedFactor of 2.
        float f = (bitmapCanvasSizeRatio / this.canvasSize) * this.scaleFactor;

        FloatState state = this.zoomState;
        float zoomedFactor = state.getFloatValue() * f;

        Matrix matrix = new Matrix();
        matrix.setScale(zoomedFactor, zoomedFactor);

        // Offsets count from the centre, so half of 1024 (512) is added to each converted
        // coordinate.
        float half = bitmapCanvasSizeRatio / 2.0f;

        MutableState offsetState = this.offsetState;
        Offset offsetMath = (Offset) offsetState.getValue();
        long packedOffset = offsetMath.getPackedValue();
        float x = CanvasMath.extractX(packedOffset);
        // Example: x = 100 with canvasSize 512 gives 100 × 1024 / 512 + 512 = 712.
        float xOffset = x * bitmapCanvasSizeRatio / this.canvasSize + half;

        // Center the scaled bitmap on the offset point
        float translateX = xOffset - (this.sourceBitmap.getWidth() * zoomedFactor / 2.0f);

        Offset offsetMath2 = (Offset) offsetState.getValue();
        long packedOffset2 = offsetMath2.getPackedValue();
        float y = CanvasMath.extractY(packedOffset2);
        float yOffset = y * bitmapCanvasSizeRatio / this.canvasSize + half;

        // Example: a source 300 pixels high, zoomedFactor 2 and yOffset 512 give translateY = 512
        // − 300 = 212.
        float translateY = yOffset - (this.sourceBitmap.getHeight() * zoomedFactor / 2.0f);

        // postTranslate applies the translation after the scale, so translateX and translateY are
        // in output pixels.
        matrix.postTranslate(translateX, translateY);

        canvas.drawBitmap(this.sourceBitmap, matrix, null);

        // The new bitmap goes to onRendered; this method keeps no reference to it.
        this.onRendered.invoke(bitmap);

        return Unit.INSTANCE;
    }
}
