/*
 * A composable thunk that replays AccountScreenKt.ShowTitledContent with the stored modifier,
 * label, value, enabled, hint, trailing and onClick.
 */
package app.ui;

public final class FormLambda implements V4.e_2 {
    public final q0.g_2 modifier;
    public final String label;
    public final long value;
    public final boolean enabled;
    public final String hint;
    public final V4.e_2 trailing;
    public final V4.a_2 onClick;
    public final int flags;
    public final int extraFlags;

    public FormLambda(q0.g_2 modifier, String label, long value, boolean enabled, String hint, V4.e_2 trailing, V4.a_2 onClick, int flags, int extraFlags) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.hint = hint;
        this.trailing = trailing;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags with bit 0 set (for example, 6 becomes 7) is passed through R.e_2.W as the changed
        // value, and extraFlags goes through unchanged. changedArg only has to be an Integer.
        int changed = R.e_2.W(this.flags | 1);
        AccountScreenKt.ShowTitledContent(this.modifier, this.label, this.value, this.enabled, this.hint, this.trailing, this.onClick, composer, changed, this.extraFlags);
        return H4.E_2.a;
    }
}
