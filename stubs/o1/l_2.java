// Stand-in for androidx.core.view.MenuHostHelper (minified o1.l_2) holding the real one (r): b(provider) =
// removeMenuProvider; fields a and b are its private mOnInvalidateMenuCallback and mMenuProviders, which the body of its
// addMenuProvider lifecycle observer (merged by R8 into LifecycleStateObserver) reads.
package o1;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import java.util.concurrent.CopyOnWriteArrayList;

public final class l_2 {
    public final MenuHostHelper r;
    public final Runnable a;
    public final CopyOnWriteArrayList<MenuProvider> b;

    @SuppressWarnings("unchecked")
    public l_2(MenuHostHelper r) {
        this.r = r;
        a = (Runnable) field(r, "mOnInvalidateMenuCallback");
        b = (CopyOnWriteArrayList<MenuProvider>) field(r, "mMenuProviders");
    }

    public void b(MenuProvider provider) {
        r.removeMenuProvider(provider);
    }

    private static Object field(MenuHostHelper helper, String name) {
        try {
            java.lang.reflect.Field f = MenuHostHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
