/*
 * Passes a stored boolean and callback on when invoked. Variant 0 calls AppScreensKt.PlanList, and
 * any other value calls AccountScreenKt.showSchedule, each with flags R.e_2.W(1). The
 * constructor's changed argument and the Integer given to invoke are not used, so the flags never
 * vary.
 */
package app.ui;

public final class ToggleContent implements V4.e_2 {

    public final int variant;
    public final boolean checked;

    public final V4.a_2 onToggle;

    public ToggleContent(boolean checked, V4.a_2 onToggle, int changed, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                R.q_2 composer = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = R.e_2.W(1);
                AppScreensKt.PlanList(this.checked, this.onToggle, composer, changedFlags);
                break;
            default:
                R.q_2 composer2 = (R.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags2 = R.e_2.W(1);
                AccountScreenKt.showSchedule(this.checked, this.onToggle, composer2, changedFlags2);
                break;
        }
        return H4.E_2.a;
    }
}
