/*
 * Stores the arguments of one PaperComponentsKt.PaperProgress call and repeats it when invoke
 * runs, with the composer from invoke's first argument.
 */
package app.icons;

public final class PulseEffect implements V4.e_2 {
    public final float label;
    public final d0.q_2 modifier;
    public final long shape;
    public final float zoom;
    public final boolean thickness;

    public PulseEffect(float label, d0.q_2 modifier, long shape, float zoom, boolean thickness, int changed) {
        this.label = label;
        this.modifier = modifier;
        this.shape = shape;
        this.zoom = zoom;
        this.thickness = thickness;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // The flags are a fixed constant rather than derived from any field, so every call passes
        // the same value.
        int flags = R.e_2.W(3121);
        PaperComponentsKt.PaperProgress(this.label, this.modifier, this.shape, this.zoom, this.thickness, composer, flags);
        return H4.E_2.a;
    }
}
