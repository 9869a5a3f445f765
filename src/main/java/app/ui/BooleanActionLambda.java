package app.ui;

/**
 * Composable content lambda that renders
 * {@link AccountScreenKt#showBookAnimation} with two captured flags.
 */
public final class BooleanActionLambda implements V4.e_2 {
    /** Captured first boolean. */
    public final boolean flag;
    /** Captured second boolean. */
    public final boolean otherFlag;

    /**
     * The int argument is neither stored nor used.
     */
    public BooleanActionLambda(int unused, boolean flag, boolean otherFlag) {
        this.flag = flag;
        this.otherFlag = otherFlag;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        R.q_2 composer = (R.q_2) p0;
        // A fixed 1 goes to W, independent of both captured flags.
        int changed = R.e_2.W(1);
        AccountScreenKt.showBookAnimation(this.flag, otherFlag, composer, changed);
        return H4.E_2.a;
    }
}
