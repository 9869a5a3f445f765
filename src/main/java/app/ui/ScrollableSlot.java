/*
 * Forwards a flag and two long values to WhisperHubComponents.scrollableSlot in one of two forms,
 * picked by which constructor built the object. The four-argument constructor sets variant 0,
 * which always calls with flags R.e_2.W(1). The three-argument constructor sets variant 1, which
 * calls with 0, unless the low two flag bits equal 2 and composer.B() is true, in which case only
 * composer.P() runs.
 */
package app.ui;

public final class ScrollableSlot implements V4.e_2 {
    public final int variant;
    public final boolean flag;
    public final long firstValue;
    public final long secondValue;

    /**
     * Here the arguments come in the order firstValue, secondValue, flag, while the other
     * constructor takes the flag first. Both constructors fill the same fields.
     */
    public ScrollableSlot(long firstValue, long secondValue, boolean flag) {
        this.variant = 1;
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                R.q_2 composer = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = R.e_2.W(1);
                WhisperHubComponents.scrollableSlot(this.flag, this.firstValue, this.secondValue, composer, changedFlags);
                return H4.E_2.a;
            default:
                R.q_2 composer2 = (R.q_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer2.B()) {
                    composer2.P();
                } else {
                    WhisperHubComponents.scrollableSlot(this.flag, this.firstValue, this.secondValue, composer2, 0);
                }
                return H4.E_2.a;
        }
    }

    public ScrollableSlot(boolean flag, long firstValue, long secondValue, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
