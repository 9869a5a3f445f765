/*
 * Stores the arguments of one PaperComponentsKt.TopBar call and repeats it when invoke runs, with
 * the composer cast from invoke's first argument and placed after the stored values.
 */
package app.icons;

public final class InputEffect implements V4.e_2 {
    public final String label;
    public final d0.q_2 modifier;
    public final String style;
    public final V4.a_2 value;
    public final V4.f_2 content;
    public final int changed;
    public final int defaults;

    public InputEffect(String label, d0.q_2 modifier, String style, V4.a_2 value, V4.f_2 content, int changed, int defaults) {
        this.label = label;
        this.modifier = modifier;
        this.style = style;
        this.value = value;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Number) obj2).intValue();
        // changed gains its lowest bit before the call, e.g. 4 becomes 5, while defaults goes
        // through unchanged.
        int flags = R.e_2.W(this.changed | 1);
        PaperComponentsKt.TopBar(this.label, this.modifier, this.style, this.value, this.content, composer, flags, this.defaults);
        return H4.E_2.a;
    }
}
