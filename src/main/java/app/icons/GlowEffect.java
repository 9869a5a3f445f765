/*
 * Stores the arguments of one PaperComponentsKt.IconBadge call and repeats it when invoke runs,
 * taking the composer from invoke's first argument; the second argument must be a Number, but its
 * value is ignored.
 */
package app.icons;

public final class GlowEffect implements V4.e_2 {
    public final d0.q_2 modifier;
    public final long shape;
    public final z.X_2 zoom;
    public final z.g_2 border;
    public final float amount;
    public final Z.a_2 content;
    public final int changed;
    public final int defaults;

    public GlowEffect(d0.q_2 modifier, long shape, z.X_2 zoom, z.g_2 border, float amount, Z.a_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.shape = shape;
        this.zoom = zoom;
        this.border = border;
        this.amount = amount;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // Only changed is altered, gaining its lowest bit (0 becomes 1); defaults is passed
        // unchanged as the last argument.
        int flags = R.e_2.W(this.changed | 1);
        PaperComponentsKt.IconBadge(this.modifier, this.shape, this.zoom, this.border, this.amount, this.content, composer, flags, this.defaults);
        return H4.E_2.a;
    }
}
