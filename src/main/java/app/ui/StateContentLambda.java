/*
 * Lambda that draws HomeScreensKt.NavItem for one Tab with its badge count and click action, using
 * the composer passed as its first argument.
 */
package app.ui;

public final class StateContentLambda implements V4.e_2 {
    public final boolean enabled;
    public final V4.a_2 onDismiss;
    public final Tab state;
    public final boolean visible;
    public final boolean loading;
    public final int count;
    /**
     * Parameter names and fields do not line up: isVisible is stored as loading and active as
     * visible, and d is not stored. NavItem receives them in the order state, enabled, loading,
     * count, visible, onDismiss.
     */
    public StateContentLambda(Tab currentTab, boolean enabled, boolean isVisible, int badgeCount, boolean active,
                               V4.a_2 onClick, int d) {
        this.state = currentTab;
        this.enabled = enabled;
        this.loading = isVisible;
        this.count = badgeCount;
        this.visible = active;
        this.onDismiss = onClick;
    }

    @Override
    public final Object invoke(Object cArg0, Object cArg1) {
        R.q_2 comp = (R.q_2) cArg0;
        // The int argument is always R.e_2.W(7), whatever d was.
        int flags = R.e_2.W(7);
        HomeScreensKt.NavItem(
                state,
                enabled,
                loading,
                count,
                visible,
                onDismiss,
                comp,
                flags
        );
        return H4.E_2.a;
    }
}
