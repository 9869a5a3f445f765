// Stand-in for an R8-merged static class. Its members come from: kotlin.io.CloseableKt (q = closeFinally),
// compose ui.geometry (e(w, h) = Size), ui.unit Constraints (c = Constraints(…) with defaults, u = constrain(IntSize),
// g = maxAllowedForSize, b = createConstraints), ui.text (c0 = resolveDefaults), activity-compose (a = BackHandler),
// savedstate (Q = ViewTreeSavedStateRegistryOwner.get), and one app value: e = the current user id (set by ZhaomuApp).
package I1;

import android.view.View;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import java.io.Closeable;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;

public final class c_2 {
    public static String e;

    public static void q(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static long e(float width, float height) {
        return SizeKt.Size(width, height);
    }

    // Constraints(minWidth, maxWidth, minHeight, maxHeight) with the default mask; R8 dropped the two max arguments.
    public static long c(int minWidth, int minHeight, int defaults) {
        return ConstraintsKt.Constraints((defaults & 1) != 0 ? 0 : minWidth, Constraints.Infinity,
                (defaults & 4) != 0 ? 0 : minHeight, Constraints.Infinity);
    }

    public static long u(long constraints, long size) {
        return X0.a_2.constrain(constraints, size);
    }

    public static int g(int size) {
        try {
            Method method = ConstraintsKt.class.getDeclaredMethod("maxAllowedForSize", int.class);
            method.setAccessible(true);
            return (Integer) method.invoke(null, size);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static long b(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.createConstraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static L0.L c0(L0.L style, LayoutDirection direction) {
        return new L0.L(TextStyleKt.resolveDefaults(style.a, direction));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(boolean enabled, Function0 onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    public static SavedStateRegistryOwner Q(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }
}
