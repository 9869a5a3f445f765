/*
 * Stores a label, a selection flag, a count and a click callback and forwards them to
 * HomeScreensKt.TabItem when invoked. The flags come from the stored changed value OR-ed with 1
 * and passed through R.e_2.W.
 */
package app.ui;

public final class TextFieldContent implements V4.e_2 {

    public final String label;

    public final int count;

    public final V4.a_2 onClick;

    public final int changed;

    public TextFieldContent(String label, boolean selected, int count, V4.a_2 onClick, int changed) {
        this.label = label;
        this.selected = selected;
        this.count = count;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int changedFlags = R.e_2.W(this.changed | 1);
        HomeScreensKt.TabItem(this.label, this.selected, this.count, this.onClick, (R.q_2) composerObj, changedFlags);
        return H4.E_2.a;
    }

    /**
     * This field is declared after the methods but is assigned in the constructor like the other
     * final fields.
     */
    public final boolean selected;
}
