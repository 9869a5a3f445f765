/*
 * Re-invokes DaysApartLabel with the stored value and the current composer, passing R.e_2.W of the
 * stored flags with bit 0 set. For example, flags 4 becomes 5.
 */
package app.ui;

public final class ParamRestoreCallback implements V4.e_2 {
    public final long value;
    public final int flags;

    public ParamRestoreCallback(long value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        R.q_2 currentComposer = (R.q_2) composer;
        ((Integer) changed).intValue();
        AccountScreenKt.DaysApartLabel(this.value, currentComposer, R.e_2.W(this.flags | 1));
        return H4.E_2.a;
    }
}
