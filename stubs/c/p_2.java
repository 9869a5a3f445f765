// Stand-in for androidx.activity's EdgeToEdge implementations (file-private there, reached by name):
// p_2 = the pre-28 fallback, q_2/s_2/t_2 = EdgeToEdgeApi28/29/30. b = setUp, a = adjustLayoutInDisplayCutoutMode.
package c;

import android.os.Build;
import android.view.View;
import android.view.Window;
import java.lang.reflect.Method;

public class p_2 {
    private final Object impl;

    public p_2() {
        this(Build.VERSION.SDK_INT >= 26 ? "EdgeToEdgeApi26" : Build.VERSION.SDK_INT >= 23 ? "EdgeToEdgeApi23" : "EdgeToEdgeBase");
    }

    p_2(String name) {
        try {
            java.lang.reflect.Constructor<?> ctor = Class.forName("androidx.activity." + name).getDeclaredConstructor();
            ctor.setAccessible(true);
            impl = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void call(String name, Class<?>[] types, Object... args) {
        // Exceptions thrown inside the real method come back wrapped in InvocationTargetException,
        // so they surface here as IllegalStateException instead.
        try {
            Method m = Class.forName("androidx.activity.EdgeToEdgeImpl").getMethod(name, types);
            m.setAccessible(true);
            m.invoke(impl, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void b(G_2 statusBarStyle, G_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        Class<?> style = androidx.activity.SystemBarStyle.class;
        call("setUp", new Class<?>[] {style, style, Window.class, View.class, boolean.class, boolean.class},
                statusBarStyle.s, navigationBarStyle.s, window, view, statusBarIsDark, navigationBarIsDark);
    }

    public void a(Window window) {
        call("adjustLayoutInDisplayCutoutMode", new Class<?>[] {Window.class}, window);
    }
}
