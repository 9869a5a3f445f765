// Stand-in for the FragmentManager's layout-inflater factory (FragmentLayoutInflaterFactory).
package A1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class E_2 {
    private final S_2 manager;

    E_2(S_2 manager) {
        this.manager = manager;
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return manager.k.onCreateView(parent, name, context, attrs);
    }
}
