/*
 * A composable thunk that replays PairingScreensKt.ActionButton with the stored label, the two
 * longs, onClick, style, enabled and modifier.
 */
package app.ui;

public final class SectionContent implements V4.e_2 {
    public final String label;
    public final long minValue;
    public final long maxValue;
    public final V4.a_2 onClick;
    public final d0.q_2 style;
    public final boolean enabled;
    public final q0.g_2 modifier;
    public final int flags;
    public final int extraFlags;

    public SectionContent(String label, long minValue, long maxValue, V4.a_2 onClick, d0.q_2 style, boolean enabled, q0.g_2 modifier, int flags, int extraFlags) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onClick = onClick;
        this.style = style;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only flags gets bit 0 set before R.e_2.W (for example, 0 becomes 1). extraFlags goes
        // through unchanged as the final argument, and changedArg's value is never read beyond its
        // Integer cast.
        int changed = R.e_2.W(this.flags | 1);
        String text = this.label;
        PairingScreensKt.ActionButton(text, this.minValue, this.maxValue, this.onClick, this.style, this.enabled, this.modifier, composer, changed, this.extraFlags);
        return H4.E_2.a;
    }
}
