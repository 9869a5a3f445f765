// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl35 (minified o1.q0_2, package-private): the controller
// for a window, which WindowInsetsControllerCompat picks by API level itself.
package o1;

public final class q0_2 extends n.d_2 {
    public q0_2(android.view.Window window) { super(window); }
}
