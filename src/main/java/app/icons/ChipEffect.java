/*
 * Stores the arguments of one PaperComponentsKt.OutlinedPaperField call and repeats it when invoke
 * runs, passing the composer from invoke's first argument after the stored values. The second
 * argument must be a Number, since it is cast and read, but its value is not used.
 */
package app.icons;

public final class ChipEffect implements V4.e_2 {
    public final int variant;
    public final String label;
    public final V4.c_2 shape;
    public final String value;
    public final d0.q_2 modifier;
    public final int count;
    public final boolean enabled;
    public final float content;
    public final boolean zoom;
    public final String hint;
    public final k0.w_2 options;
    public final int changed;
    public final int defaults;

    /**
     * variant comes last in the parameter list but is assigned first; callers must still pass it
     * as the final argument.
     */
    public ChipEffect(String label, V4.c_2 shape, String value, d0.q_2 modifier, int count, boolean enabled, float content, boolean zoom, String hint, k0.w_2 options, int changed, int defaults, int variant) {
        this.variant = variant;
        this.label = label;
        this.shape = shape;
        this.value = value;
        this.modifier = modifier;
        this.count = count;
        this.enabled = enabled;
        this.content = content;
        this.zoom = zoom;
        this.hint = hint;
        this.options = options;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with the same arguments, so the result does not depend
        // on variant; any value other than 0 takes the default branch.
        switch (this.variant) {
            case 0: {
                R.q_2 composer = (R.q_2) obj;
                ((Number) obj2).intValue();
                int flags = R.e_2.W(this.changed | 1);
                PaperComponentsKt.OutlinedPaperField(this.label, this.shape, this.value, this.modifier, this.count, this.enabled, this.content, this.zoom, this.hint, this.options, composer, flags, this.defaults);
                break;
            }
            default: {
                R.q_2 composer = (R.q_2) obj;
                ((Number) obj2).intValue();
                int flags = R.e_2.W(this.changed | 1);
                PaperComponentsKt.OutlinedPaperField(this.label, this.shape, this.value, this.modifier, this.count, this.enabled, this.content, this.zoom, this.hint, this.options, composer, flags, this.defaults);
                break;
            }
        }
        return H4.E_2.a;
    }
}
