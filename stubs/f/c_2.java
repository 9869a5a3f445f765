// Stand-in for androidx.activity.result.ActivityResultLauncher: a(input) = launch(input).
package f;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 extends ActivityResultLauncher<Object> {
    public final ActivityResultLauncher r;

    public c_2(ActivityResultLauncher launcher) {
        r = launcher;
    }

    public void a(Object input) {
        r.launch(input);
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        r.launch(input, options);
    }

    @Override
    public void unregister() {
        r.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return r.getContract();
    }
}
