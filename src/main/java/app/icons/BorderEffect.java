/*
 * Stores the arguments of one PaperComponentsKt.PaperTextField call so it can be repeated later:
 * invoke casts its first argument to R.q_2 and passes it, after every stored field in constructor
 * order, to that call.
 */
package app.icons;

public final class BorderEffect implements V4.e_2 {
    public final String label;
    public final V4.c_2 shape;
    public final String border;
    public final d0.q_2 modifier;
    public final float amount;
    public final float zoom;
    public final int changed;

    public BorderEffect(String label, V4.c_2 shape, String border, d0.q_2 modifier, float amount, float zoom, int changed) {
        this.label = label;
        this.shape = shape;
        this.border = border;
        this.modifier = modifier;
        this.amount = amount;
        this.zoom = zoom;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // The stored changed value gets its lowest bit set before it is passed on, so 6 becomes 7
        // and 7 stays 7.
        int flags = R.e_2.W(this.changed | 1);
        PaperComponentsKt.PaperTextField(this.label, this.shape, this.border, this.modifier, this.amount, this.zoom, composer, flags);
        return H4.E_2.a;
    }
}
