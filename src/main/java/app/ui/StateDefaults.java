/*
 * Exposes one value built by R.e_2.K under two field names that refer to the same object.
 */
package app.ui;

public abstract class StateDefaults {

    public static final R.g0_2 defaultState = R.e_2.K(null, R.S_2.m);
    public static final R.g0_2 pendingTarget = defaultState;
}
