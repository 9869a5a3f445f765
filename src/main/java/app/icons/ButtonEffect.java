/*
 * Stores the arguments of one PaperComponentsKt.ActionChip call and repeats that call when invoke
 * runs, taking the composer from invoke's first argument.
 */
package app.icons;

public final class ButtonEffect implements V4.e_2 {
    public final String label;
    public final V4.a_2 style;
    public final d0.q_2 modifier;
    public final boolean enabled;
    public final long color;
    public final q0.g_2 value;
    public final int zoom;
    public final int content;

    public ButtonEffect(String label, V4.a_2 style, d0.q_2 modifier, boolean enabled, long color, q0.g_2 value, int zoom, int content) {
        this.label = label;
        this.style = style;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.value = value;
        this.zoom = zoom;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // The flags come from the field named zoom with its lowest bit set (4 becomes 5), while
        // content is passed after the flags as ActionChip's last argument.
        int flags = R.e_2.W(this.zoom | 1);
        PaperComponentsKt.ActionChip(this.label, this.style, this.modifier, this.enabled, this.color, this.value, composer, flags, this.content);
        return H4.E_2.a;
    }
}
