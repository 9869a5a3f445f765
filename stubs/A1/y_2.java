// Stand-in for androidx.fragment.app.Fragment as FragmentActivity.markState reads it: B = mHost (null when not
// attached), d() = getChildFragmentManager(), U = mLifecycleRegistry.
package A1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.w_2;

public final class y_2 {
    public final Fragment a;
    public final C_2 B;
    public final w_2 U;

    public y_2(Fragment fragment, C_2 host) {
        a = fragment;
        B = fragment.getHost() != null ? host : null;
        U = new w_2(fragment.getLifecycle());
    }

    public S_2 d() {
        return new S_2(B, a.getChildFragmentManager());
    }
}
