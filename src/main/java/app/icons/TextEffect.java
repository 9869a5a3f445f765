/*
 * Stores the arguments of either a PaperComponentsKt.LabeledField call or a SectionHeader call and
 * repeats it when invoke runs. Each constructor fixes variant at 0 or 1 and reuses the value,
 * content and shape fields for different types, which invoke casts back according to variant.
 */
package app.icons;

public final class TextEffect implements V4.e_2 {
    public final int variant;
    public final String label;
    public final Object value;
    public final d0.q_2 modifier;
    public final Object content;
    public final Object shape;
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0: value and content hold Strings and shape holds a q0.g_2, all passed to
     * LabeledField.
     */
    public TextEffect(String label, String value, d0.q_2 modifier, String content, q0.g_2 shape, long color, int changed, int defaults) {
        this.variant = 0;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.content = content;
        this.shape = shape;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1: value holds trailing, content holds border and shape holds body; the slots do not
     * follow parameter order, and invoke reads them back with the same mapping for SectionHeader.
     */
    public TextEffect(String label, d0.q_2 modifier, long color, V4.e_2 trailing, z.g_2 border, Z.a_2 body, int changed, int defaults) {
        this.variant = 1;
        this.label = label;
        this.modifier = modifier;
        this.color = color;
        this.value = trailing;
        this.content = border;
        this.shape = body;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because variant is set only by the constructors, the casts in each branch match the
        // types stored there.
        switch (this.variant) {
            case 0: {
                String value = (String) this.value;
                String content = (String) this.content;
                q0.g_2 shape = (q0.g_2) this.shape;
                R.q_2 composer = (R.q_2) obj;
                ((Number) obj2).intValue();
                int flags = R.e_2.W(this.changed | 1);
                PaperComponentsKt.LabeledField(this.label, value, this.modifier, content, shape, this.color, composer, flags, this.defaults);
                break;
            }
            default: {
                V4.e_2 trailing = (V4.e_2) this.value;
                z.g_2 border = (z.g_2) this.content;
                Z.a_2 body = (Z.a_2) this.shape;
                R.q_2 composer = (R.q_2) obj;
                ((Number) obj2).intValue();
                int flags = R.e_2.W(this.changed | 1);
                PaperComponentsKt.SectionHeader(this.label, this.modifier, this.color, trailing, border, body, composer, flags, this.defaults);
                break;
            }
        }
        return H4.E_2.a;
    }
}
