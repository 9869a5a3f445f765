/*
 * Stores the arguments for one of two PaperComponentsKt calls and repeats it when invoke runs:
 * variant 0 calls CaptionText with target as a String, and any other variant calls LabeledValue
 * with target as a d0.q_2.
 */
package app.icons;

public final class FinishEffect implements V4.e_2 {
    public final int variant;
    public final String label;
    /**
     * Its runtime type must match variant, a String for 0 and a d0.q_2 otherwise; a mismatch
     * throws ClassCastException in invoke.
     */
    public final Object target;
    public final long kind;
    public final int changed;
    public final int defaults;

    public FinishEffect(String label, Object target, long kind, int changed, int defaults, int variant) {
        this.variant = variant;
        this.label = label;
        this.target = target;
        this.kind = kind;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                String text = (String) this.target;
                R.q_2 composer = (R.q_2) obj;
                ((Number) obj2).intValue();
                // changed with its lowest bit set, e.g. 8 becomes 9; both branches derive the
                // flags the same way.
                int flags = R.e_2.W(this.changed | 1);
                PaperComponentsKt.CaptionText(this.label, text, this.kind, composer, flags, this.defaults);
                break;
            }
            default: {
                d0.q_2 modifier = (d0.q_2) this.target;
                R.q_2 composer = (R.q_2) obj;
                ((Number) obj2).intValue();
                int flags = R.e_2.W(this.changed | 1);
                PaperComponentsKt.LabeledValue(this.label, modifier, this.kind, composer, flags, this.defaults);
                break;
            }
        }
        return H4.E_2.a;
    }
}
