package app.ui;

/**
 * Composable content lambda capturing a flag and two callbacks.
 * <ul>
 *   <li>mode 0 — AccountScreenKt.GoalsContent.</li>
 *   <li>other modes — TimeCapsuleScreens.CapsuleListScreen.</li>
 * </ul>
 */
public final class PairActionLambda implements V4.e_2 {
    /** Variant tag — 0: AccountScreenKt.GoalsContent, otherwise TimeCapsuleScreens.CapsuleListScreen. */
    public final int mode;
    /** Captured boolean flag. */
    public final boolean flag;
    /** First captured callback. */
    public final V4.a_2 first;
    /** Second captured callback. */
    public final V4.a_2 second;

    /**
     * logCount is accepted but never stored. ob and ob1 reach the composable in the order given,
     * as first then second.
     */
    public PairActionLambda(boolean flag, V4.a_2 ob, V4.a_2 ob1, int logCount, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.first = ob;
        this.second = ob1;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        int mode = this.mode;
        R.q_2 composer = (R.q_2) p0;
        // Every mode other than 0 renders CapsuleListScreen. A new variant therefore needs its own
        // case placed before default.
        switch (mode) {
            case 0: {
                int changed = R.e_2.W(1);
                AccountScreenKt.GoalsContent(flag, first, second, composer, changed);
                break;
            }
            default: {
                int changed = R.e_2.W(1);
                TimeCapsuleScreens.CapsuleListScreen(flag, first, second, composer, changed);
                break;
            }
        }
        return H4.E_2.a;
    }
}
