/*
 * Draws a labelled chip with the composer passed to invoke. Kind 0 calls
 * AccountScreenKt.FilterChip and every other kind calls SelectableChip, both with the same label,
 * selected flag, click callback, modifier and W(1).
 */
package app.ui;

public final class ShareOptionsLambda implements V4.Function2 {
    public final int kind;
    public final String label;
    public final boolean selected;
    public final V4.a_2 onClick;
    public final d0.q_2 modifier;

    /**
     * flags is not stored; only kind affects which chip is drawn.
     */
    public ShareOptionsLambda(String label, boolean selected, V4.a_2 onClick, d0.q_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composed, Object composedChanged) {
        switch (this.kind) {
            case 0:
                AccountScreenKt.FilterChip(this.label, this.selected, this.onClick, this.modifier, (R.Composer) composed, R.e_2.W(1));
                break;
            default:
                AccountScreenKt.SelectableChip(this.label, this.selected, this.onClick, this.modifier, (R.Composer) composed, R.e_2.W(1));
                break;
        }
        return H4.Unit.INSTANCE;
    }
}
