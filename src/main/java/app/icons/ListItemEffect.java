/*
 * Stores the arguments of one PaperComponentsKt.OptionDialog call and repeats it when invoke runs;
 * the stored values go in constructor order, followed by the composer from invoke's first
 * argument, the flags and defaults.
 */
package app.icons;

public final class ListItemEffect implements V4.e_2 {
    public final String label;
    public final V4.a_2 style;
    public final String content;
    public final V4.a_2 value;
    public final d0.q_2 modifier;
    public final boolean selected;
    public final boolean enabled;
    public final String hint;
    public final V4.a_2 border;
    public final V4.f_2 body;
    public final int changed;
    public final int defaults;

    public ListItemEffect(String label, V4.a_2 style, String content, V4.a_2 value, d0.q_2 modifier, boolean selected, boolean enabled, String hint, V4.a_2 border, V4.f_2 body, int changed, int defaults) {
        this.label = label;
        this.style = style;
        this.content = content;
        this.value = value;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.hint = hint;
        this.border = border;
        this.body = body;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not an R.q_2; the second argument
        // must be a Number, though it is only read and never used.
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // changed gains its lowest bit, e.g. 0 becomes 1.
        int flags = R.e_2.W(this.changed | 1);
        PaperComponentsKt.OptionDialog(this.label, this.style, this.content, this.value, this.modifier, this.selected, this.enabled, this.hint, this.border, this.body, composer, flags, this.defaults);
        return H4.E_2.a;
    }
}
