/*
 * A click action that starts an AuthCheckSuspend coroutine in scope, unless isLoading already
 * marks a run as in progress.
 */
package app.ui;

public final class RefreshAction implements V4.a_2 {
    public final l5.e_2 scope;
    public final R.Y_2 isLoading;
    public final R.Y_2 firstState;
    public final R.Y_2 secondState;
    public final R.Y_2 thirdState;
    public final R.d0_2 firstIntState;
    public final R.e0_2 longState;
    public final R.Y_2 fourthState;
    public final R.d0_2 secondIntState;
    public final R.Y_2 fifthState;

    public RefreshAction(l5.e_2 scope, R.Y_2 isLoading, R.Y_2 firstState, R.Y_2 secondState, R.Y_2 thirdState, R.d0_2 firstIntState, R.e0_2 longState, R.Y_2 fourthState, R.d0_2 secondIntState, R.Y_2 fifthState) {
        this.scope = scope;
        this.isLoading = isLoading;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.firstIntState = firstIntState;
        this.longState = longState;
        this.fourthState = fourthState;
        this.secondIntState = secondIntState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object a() {
        R.Y_2 isLoading = this.isLoading;
        // isLoading is set true before launching, so a second call made while it is still true
        // does nothing. Nothing in this class sets it back to false; the coroutine receives
        // isLoading as its last state argument.
        if (!((Boolean) isLoading.getValue()).booleanValue()) {
            isLoading.setValue(Boolean.TRUE);
            // Launched through g5.z_2.p with the eight other holders in their constructor order.
            g5.z_2.p(this.scope, null, new AuthCheckSuspend(this.firstState, this.secondState, this.thirdState, this.firstIntState, this.longState, this.fourthState, this.secondIntState, this.fifthState, this.isLoading, null), 3);
        }
        return H4.E_2.a;
    }
}
