// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl30 (minified o1.p0_2, package-private): the controller
// for a window, which WindowInsetsControllerCompat picks by API level itself.
package o1;

public final class p0_2 extends n.d_2 {
    public p0_2(android.view.Window window) { super(window); }
}
