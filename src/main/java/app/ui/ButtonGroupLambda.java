/*
 * Holds the arguments of ChatComposables.SelectionToolbar: changed flags, whether anything is
 * selected, the clear, delete and exit callbacks, and the top radius. Each invocation replays that
 * call with the supplied composer and returns Unit.
 */
package app.ui;

public final class ButtonGroupLambda implements V4.Function2 {
    public final boolean $anySelected;
    public final V4.Function0 $onClearSelection;
    public final V4.Function0 $onDeleteSelected;
    public final V4.Function0 $onExitSelection;
    public final float $topRadius;
    public final int $$changed;

    public ButtonGroupLambda(int i, boolean z, V4.Function0 callback, V4.Function0 callback2, V4.Function0 callback3, float f, int i2) {
        this.$$changed = i;
        this.$anySelected = z;
        this.$onClearSelection = callback;
        this.$onDeleteSelected = callback2;
        this.$onExitSelection = callback3;
        this.$topRadius = f;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.Composer composer = (R.Composer) obj;
        ((Integer) obj2).intValue();
        // $$changed goes in as the first argument. The final argument is built from a fixed
        // constant through R.e_2.W and not from $$changed.
        ChatComposables.SelectionToolbar(this.$$changed, this.$anySelected, this.$onClearSelection, this.$onDeleteSelected, this.$onExitSelection, this.$topRadius, composer, R.e_2.W(24961));
        return H4.Unit.INSTANCE;
    }
}
