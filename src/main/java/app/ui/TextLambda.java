/*
 * A composable thunk that passes the stored label, enabled, style, selected and onClick to
 * ChatComposables.ActionButton with the current composer.
 */
package app.ui;

public final class TextLambda implements V4.e_2 {
    public final String label;
    public final boolean enabled;
    public final d0.q_2 style;
    public final boolean selected;
    public final V4.a_2 onClick;
    public final int flags;
    public final int extraFlags;

    public TextLambda(String label, boolean enabled, d0.q_2 style, boolean selected, V4.a_2 onClick, int flags, int extraFlags) {
        this.label = label;
        this.enabled = enabled;
        this.style = style;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags gets bit 0 set before R.e_2.W (for example, 2 becomes 3), while extraFlags is
        // passed on unchanged. changedArg is only cast-checked as an Integer.
        int changed = R.e_2.W(this.flags | 1);
        String text = this.label;
        ChatComposables.ActionButton(text, this.enabled, this.style, this.selected, this.onClick, composer, changed, this.extraFlags);
        return H4.E_2.a;
    }
}
