package app.ui;

public final class KeyedComposableAction implements V4.Function2 {
    public final long key;

    /**
     * The int argument is ignored.
     */
    public KeyedComposableAction(long j, int i) {
        this.key = j;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        // The incoming flags are unboxed but unused, and a fixed 1 is passed on.
        CalendarComposablesKt.ConfettiBackground(this.key, composer, R.e_2.W(1));
        return H4.Unit.INSTANCE;
    }
}
