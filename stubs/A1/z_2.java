// Stand-in for the R8 lambda of FragmentActivity.init: the "android:support:lifecycle" SavedStateProvider
// (markFragmentsCreated, then ON_STOP on the fragment lifecycle).
package A1;

import android.os.Bundle;
import androidx.lifecycle.n_2;
import androidx.savedstate.SavedStateRegistry;
import com.lordalor.app.MainActivity;

public final class z_2 implements SavedStateRegistry.SavedStateProvider {
    private final MainActivity activity;

    public z_2(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        while (activity.stopFragments(activity.getFragments().g.n)) {
        }
        activity.getFragmentLifecycle().f(n_2.ON_STOP);
        return new Bundle();
    }
}
