/*
 * Two-argument callback that draws CommonUtils.SendToPartnerButton with the captured container and
 * content colours, click action and modifier.
 */
package app.ui;

public final class PreviewLambda implements V4.e_2 {
    public final long containerColor;
    public final long contentColor;
    public final V4.a_2 onClick;
    public final d0.q_2 modifier;
    public final int changed;

    public PreviewLambda(long containerColor, long contentColor, V4.a_2 onClick, d0.q_2 modifier, int changed) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((R.q_2) obj, ((Integer) obj2).intValue());
        return H4.E_2.a;
    }

    public final void invoke(R.q_2 composer, int i) {
        // The stored changed value is OR-ed with 1 before R.e_2.W, so bit 0 is always set, and for
        // example changed 6 becomes 7. The int argument i is not used.
        CommonUtils.SendToPartnerButton(this.containerColor, this.contentColor, this.onClick, this.modifier, composer, R.e_2.W(this.changed | 1));
    }
}
