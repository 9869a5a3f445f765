/*
 * Captures a q0.g_2, a long time, a d0.q_2 modifier and flags. On invoke it passes them, with the
 * R.q_2 argument, to ChimeScreensKt.rippleCircles.
 */
package app.ui;

public final class V3_2 implements V4.e_2 {
    public final int kind;
    public final q0.g_2 source;
    public final long time;
    public final d0.q_2 modifier;
    public final int flags;

    /**
     * Parameters arrive in the order painter, time, modifier, flags as i, and the branch selector
     * last.
     */
    public V3_2(q0.g_2 painter, long j, d0.q_2 modifier, int i, int kind) {
        this.kind = kind;
        this.source = painter;
        this.time = j;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks a case, but case 0 and the default case make the same rippleCircles call with
        // the same arguments.
        switch (this.kind) {

            case 0: {

                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).intValue();
                // flags is ORed with 1 before R.e_2.W, so 4 becomes 5 and 5 stays 5.
                int changed = R.e_2.W(this.flags | 1);
                ChimeScreensKt.rippleCircles(this.source, this.time, modifier, composer, changed);
                return H4.E_2.a;
            }

            default: {
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).intValue();
                int changed = R.e_2.W(this.flags | 1);
                ChimeScreensKt.rippleCircles(this.source, this.time, modifier, composer, changed);
                return H4.E_2.a;
            }
        }
    }

}
