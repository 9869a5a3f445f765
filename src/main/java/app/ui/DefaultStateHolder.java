package app.ui;

public abstract class DefaultStateHolder {
    /**
     * Built once when the class loads, from null and R.S_2.m. Every reader shares this one
     * instance.
     */
    public static final R.g0_2 defaultState = R.e_2.K(null, R.S_2.m);
    /** The alarm ringing now (MainActivity's AlarmState.pendingAlarm), as the ring dialog's actions clear it. */
    public static final Current current = new Current();

    public static final class Current {
        @SuppressWarnings("unchecked") public void setValue(Object value) { defaultState.setValue(value); }
    }
}
