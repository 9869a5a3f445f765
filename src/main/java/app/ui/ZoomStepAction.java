/*
 * Applies one zoom button press. It computes a new value from scale.g(), clamps it, and passes it
 * to scale.h. It then recomputes the stored translation through AppScreensKt.clampOffset with the
 * new scale and the container and content sizes, so the translation matches the scale just set.
 */
package app.ui;

import R.MutableState;
import R.c0_2;
import V4.Function0;
import H4.Unit;
import j0.b_2;

/**
 * Steps the zoom scale by 0.5 (kind 0 zooms out to no less than 1, any other kind zooms
 * in to no more than 8) and clamps the translation for the new scale.
 */
public final class ZoomStepAction implements Function0 {
    public final int kind;
    public final float containerH;
    public final float containerW;
    public final float contentAspect;
    public final c0_2 scale;
    public final MutableState<b_2> translation;

    /**
     * The floats arrive as containerW, containerH and contentAspect, and kind comes last.
     */
    public ZoomStepAction(c0_2 floatState, MutableState<b_2> mutableState, float f, float f2, float f3, int kind) {
        this.kind = kind;
        this.scale = floatState;
        this.translation = mutableState;
        this.containerW = f;
        this.containerH = f2;
        this.contentAspect = f3;
    }

    @Override // V4.Function0
    public final Object a() {
        switch (this.kind) {
            case 0:
                {
                    c0_2 floatState = this.scale;
                    // Example: 1.2 minus 0.5 is 0.7, which is raised to 1.0.
                    float fG = floatState.g() - 0.5f;
                    if (fG < 1.0f) {
                        fG = 1.0f;
                    }
                    floatState.h(fG);
                    MutableState<b_2> translation = this.translation;
                    long offset = translation.getValue().a_4;
                    // clampOffset receives the clamped new scale, not the old one, so the offset
                    // is limited for the zoom just applied.
                    translation.setValue(new b_2(AppScreensKt.clampOffset(this.containerW, this.containerH, this.contentAspect, fG, offset)));
                    break;
                }
            default:
                {
                    c0_2 floatState = this.scale;
                    // Example: 7.8 plus 0.5 is 8.3, which is lowered to 8.0.
                    float fG = floatState.g() + 0.5f;
                    if (fG > 8.0f) {
                        fG = 8.0f;
                    }
                    floatState.h(fG);
                    MutableState<b_2> translation = this.translation;
                    long offset = translation.getValue().a_4;
                    translation.setValue(new b_2(AppScreensKt.clampOffset(this.containerW, this.containerH, this.contentAspect, fG, offset)));
                    break;
                }
        }
        return Unit.a;
    }
}
