// Stand-in for the merged statics of androidx.lifecycle.ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner.
package androidx.lifecycle;

import android.view.View;

public final class N_2 {
    public static LifecycleOwner e(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    public static void h(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }

    public static ViewModelStoreOwner f(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }
}
