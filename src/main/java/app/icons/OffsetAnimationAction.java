/*
 * Callback that marks an interaction as started and then calls animatable.h with a value chosen by
 * the open state.
 */
package app.icons;

public final class OffsetAnimationAction implements V4.c_2 {
    public final float offsetDistance;
    public final R.Y_2 startedState;
    public final R.Y_2 openState;
    public final R.c0_2 animatable;

    public OffsetAnimationAction(float offsetDistance, R.Y_2 startedState, R.Y_2 openState, R.c0_2 animatable) {

        this.offsetDistance = offsetDistance;
        this.startedState = startedState;
        this.openState = openState;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(Object entry) {
        j0.b_2 canvasBuilder = (j0.b_2)entry;

        float f = PaperComponentsKt.MaxContentWidth;
        startedState.setValue(Boolean.TRUE);
        // startedState is set before the value is chosen. With offsetDistance 80, an open state
        // gives h(-80) and a closed one gives h(0).
        this.animatable.h(((Boolean)this.openState.getValue()).booleanValue() ? -this.offsetDistance : 0.0F);
        return H4.E_2.a;
    }
}
