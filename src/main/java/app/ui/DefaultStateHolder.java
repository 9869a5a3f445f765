package app.ui;

public abstract class DefaultStateHolder {
    /**
     * Built once when the class loads, from null and R.S_2.m. Every reader shares this one
     * instance.
     */
    public static final R.g0_2 defaultState = R.e_2.K(null, R.S_2.m);
}
