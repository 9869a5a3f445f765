/*
 * Holds a mode, a timestamp and a compact flag. When invoked with an R.q_2 and an Integer, it
 * passes them on to ChimeScreensKt.statusDot.
 */
package app.ui;

public final class U3_2 implements V4.e_2 {
    public final boolean compact;
    public final long timestamp;
    public final int mode;

    public U3_2(int mode, long timestamp, boolean compact) {
        this.compact = compact;
        this.timestamp = timestamp;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).intValue();
        // The mode is ORed with 1 before it goes through R.e_2.W, so mode 6 passes 7 and mode 7
        // stays 7.
        int changed = R.e_2.W(this.mode | 1);
        ChimeScreensKt.statusDot(this.compact, this.timestamp, composer, changed);
        return H4.E_2.a;
    }

}
