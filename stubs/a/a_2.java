// Stand-in for an R8-merged static class: G = geometry toStringAsFixed(1), b(resId, weight) = text.font Font(resId, weight)
// (a value-class function, reached by its JVM name with the library defaults).
package a;

import androidx.compose.ui.geometry.GeometryUtilsKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import java.lang.reflect.Method;

public final class a_2 {
    public static String G(float value) {
        return GeometryUtilsKt.toStringAsFixed(value, 1);
    }

    public static Font b(int resId, Q0.t_2 weight) {
        try {
            Method font = FontKt.class.getMethod("Font-YpTlLL0$default", int.class, FontWeight.class, int.class, int.class, int.class, Object.class);
            return (Font) font.invoke(null, resId, weight.a, 0, 0, 12, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
