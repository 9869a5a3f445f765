/*
 * Gesture handler that applies one transform step to the zoom and offset states. It multiplies the
 * stored zoom by the zoom delta and clamps the product to the range 1 to 8. It then subtracts the
 * pan from the stored offset, clamps that through AppScreensKt.clampOffset with the new zoom, and
 * stores the result.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.geometry.Offset;
import geometry.CanvasMath;
import runtime.FloatState;
import R.MutableState;
import util.CollectionUtils;

public final class ZoomTransformer implements Function4 {
    public final FloatState zoomState;
    public final MutableState offsetState;
    public final float minScale;
    public final float maxScale;
    public final float limit;

    public ZoomTransformer(FloatState floatState, MutableState mutableState, float min, float max, float limit) {
        this.zoomState = floatState;
        this.offsetState = mutableState;
        this.minScale = min;
        this.maxScale = max;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object offset1, Object obj, Object zoomDelta, Object rotation) {
        Offset centroid = (Offset) offset1;
        Offset pan = (Offset) obj;
        float f_zoom = (Float) zoomDelta;
        Float f_rot = (Float) rotation;

        float newZoom = this.zoomState.getFloatValue() * f_zoom;
        // Example: a zoom of 6 times a delta of 1.5 gives 9, which is stored as 8; these fixed
        // bounds are separate from minScale and maxScale.
        float clampedZoom = CollectionUtils.clamp(newZoom, 1.0f, 8.0f);
        this.zoomState.setFloatValue(clampedZoom);

        MutableState state = this.offsetState;
        Offset current = (Offset) state.getValue();
        // Offsets are packed into longs, and subtracting the pan moves the stored offset against
        // the drag direction.
        long offset = CanvasMath.subtract(current.getPackedValue(), pan.getPackedValue());
        // The offset is clamped with the zoom just stored, not the zoom from before this step.
        long clamped = AppScreensKt.clampOffset(this.minScale, this.maxScale, this.limit, clampedZoom, offset);

        state.setValue(CanvasMath.box(clamped));
        return Unit.INSTANCE;
    }
}
