package app.ui;

/**
 * Modes 0 and 1 both draw progress dots, and mode 2 draws a section divider.
 */
public final class LongArgComposableAction implements V4.Function2 {
    public final long timestamp;
    public final d0.q_2 source;
    public final int flags;
    public final int mode;

    public LongArgComposableAction(long j, d0.q_2 source, int i, int i2) {
        this.mode = i2;
        this.timestamp = j;
        this.source = source;
        this.flags = i;
    }

    /**
     * This overload always selects mode 2 and ignores its third argument. The flags come from the
     * last argument.
     */
    public LongArgComposableAction(d0.q_2 source, long j, int i, int i2) {
        this.mode = 2;
        this.source = source;
        this.timestamp = j;
        this.flags = i2;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        switch (this.mode) {
            case 0:
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set on the stored flags before they are passed on.
                updateChangedFlags = R.e_2.W(this.flags | 1);
                ScreenKt.progressDots(this.timestamp, this.source, composer, updateChangedFlags);
                return H4.Unit.INSTANCE;
            case 1:
                R.q_2 composer2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                updateChangedFlags = R.e_2.W(this.flags | 1);
                ScreenKt.progressDots(this.timestamp, this.source, composer2, updateChangedFlags);
                return H4.Unit.INSTANCE;
            default:
                R.q_2 composer3 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                // The divider gets a fixed 1 and the stored flags as a separate trailing argument.
                AccountScreenKt.SectionDivider(this.source, this.timestamp, composer3, R.e_2.W(1), this.flags);
                return H4.Unit.INSTANCE;
        }
    }
}
