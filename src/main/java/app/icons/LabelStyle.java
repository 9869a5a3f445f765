/*
 * Stores the arguments of one PaperComponentsKt.InfoRow call and repeats it when invoke runs,
 * casting the first argument to the composer passed to InfoRow.
 */
package app.icons;

public final class LabelStyle implements V4.e_2 {
    public final q0.g_2 shape;
    public final String style;
    public final String label;
    public final d0.q_2 modifier;
    public final String value;
    public final long kind;
    public final V4.e_2 trailing;
    public final int zoom;
    public final int defaults;

    public LabelStyle(q0.g_2 shape, String style, String label, d0.q_2 modifier, String value, long kind, V4.e_2 trailing, int zoom, int defaults) {
        this.shape = shape;
        this.style = style;
        this.label = label;
        this.modifier = modifier;
        this.value = value;
        this.kind = kind;
        this.trailing = trailing;
        this.zoom = zoom;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // The flags come from the field named zoom with its lowest bit set, e.g. 10 becomes 11;
        // defaults is passed as it is, after the flags.
        int flags = R.e_2.W(this.zoom | 1);
        PaperComponentsKt.InfoRow(this.shape, this.style, this.label, this.modifier, this.value, this.kind, this.trailing, composer, flags, this.defaults);
        return H4.E_2.a;
    }
}
