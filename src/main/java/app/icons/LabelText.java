/*
 * Stores the arguments of one PaperComponentsKt.PaperButton call, including separate background
 * and foreground longs, and repeats that call when invoke runs, with the composer taken from
 * invoke's first argument.
 */
package app.icons;

public final class LabelText implements V4.e_2 {
    public final String label;
    public final V4.a_2 style;
    public final d0.q_2 modifier;
    public final boolean enabled;
    public final long background;
    public final long foreground;
    public final q0.g_2 value;
    public final boolean content;
    public final int zoom;
    public final int defaults;

    public LabelText(String label, V4.a_2 style, d0.q_2 modifier, boolean enabled, long background, long foreground, q0.g_2 value, boolean content, int zoom, int defaults) {
        this.label = label;
        this.style = style;
        this.modifier = modifier;
        this.enabled = enabled;
        this.background = background;
        this.foreground = foreground;
        this.value = value;
        this.content = content;
        this.zoom = zoom;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // The flags are built from the field named zoom, not from content, with its lowest bit set
        // (12 becomes 13); content is passed as an ordinary argument before the composer.
        int flags = R.e_2.W(this.zoom | 1);
        PaperComponentsKt.PaperButton(this.label, this.style, this.modifier, this.enabled, this.background, this.foreground, this.value, this.content, composer, flags, this.defaults);
        return H4.E_2.a;
    }
}
