package app.ui;

import com.lordalor.app.data.SavingsGoal;

/**
 * Callback that writes the captured SavingsGoal into the captured state.
 */
public final class StateSetterAction2 implements V4.a_2 {
    /** Variant tag — all variants set the same value. */
    public final int mode;
    /** Captured SavingsGoal to set. */
    public final SavingsGoal value;
    /** Captured state to update. */
    public final R.Y_2 state;

    /**
     * mode has no effect on behaviour, because every branch writes the same captured value.
     */
    public StateSetterAction2(SavingsGoal value, R.Y_2 state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public Object a() {
        // The value is written on every call, even if the state already holds it. A null goal is
        // passed through as it is.
        switch (mode) {
            case 0: {
                SavingsGoal value = this.value;
                state.setValue(value);
                break;
            }
            case 1: {
                SavingsGoal value = this.value;
                state.setValue(value);
                break;
            }
            default: {
                SavingsGoal value = this.value;
                state.setValue(value);
                break;
            }
        }
        return H4.E_2.a;
    }
}
