// Stand-in for the R8 lambda of FragmentActivity.init: OnContextAvailableListener calling mFragments.attachHost(null).
package A1;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.lordalor.app.MainActivity;

public final class B_2 implements OnContextAvailableListener {
    private final MainActivity activity;

    /**
     * The kind argument is never read: every instance only attaches the host.
     */
    public B_2(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.getFragments().c.attachHost(null);
    }
}
