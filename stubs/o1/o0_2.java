// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl20 (minified o1.o0_2, package-private): the controller
// for a window, which WindowInsetsControllerCompat picks by API level itself.
package o1;

public final class o0_2 extends n.d_2 {
    public o0_2(android.view.Window window) { super(window); }
}
