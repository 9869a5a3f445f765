/*
 * Two-argument callback with two modes chosen by kind: kind 8 draws an anniversary row through
 * AnniversaryRowsKt.AnniversaryRowContent, and every other kind shows a card through
 * ScreenComponents.showMessageCard with the title, message, enabled flag, click action and
 * defaults.
 */
package app.ui;

public final class ContentLambda implements V4.e_2 {
    public final String title;
    public final String message;
    public final boolean enabled;
    public final V4.a_2 onClick;
    public final int defaults;
    // Kind 8, the anniversary swipe row's content: the anniversary, the state a tap selects it into, and today.
    public int kind;
    public R.MutableState selected;
    public com.lordalor.app.data.Anniversary item;
    public java.time.LocalDate today;

    /**
     * Chains to the six-argument constructor with nulls, false and zeros, then sets the row
     * fields, so title, message and onClick stay null on this path.
     */
    public ContentLambda(int kind, R.MutableState selected, com.lordalor.app.data.Anniversary item, java.time.LocalDate today) {
        this(null, null, false, null, 0, 0);
        this.kind = kind;
        this.selected = selected;
        this.item = item;
        this.today = today;
    }

    /**
     * Leaves kind at 0 and the row fields null, so invoke takes the card path, and the changed
     * argument is not stored.
     */
    public ContentLambda(String title, String message, boolean enabled, V4.a_2 onClick, int changed, int defaults) {
        this.title = title;
        this.message = message;
        this.enabled = enabled;
        this.onClick = onClick;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((R.q_2) obj, ((Integer) obj2).intValue());
        return H4.E_2.a;
    }

    public final void invoke(R.q_2 composer, int i) {
        // Only the value 8 selects the row, and any other kind, including 0 from the card
        // constructor, falls through to the card.
        if (this.kind == 8) {
            AnniversaryRowsKt.AnniversaryRowContent(this.item, this.today, this.selected, composer, R.e_2.W(1));
            return;
        }
        int changedFlags = R.e_2.W(3079);
        ScreenComponents.showMessageCard(this.title, this.message, this.enabled, this.onClick, composer, changedFlags, this.defaults);
    }
}
