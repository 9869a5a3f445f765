// Stand-in for a merged static facade (minified X4.a_2): O/N = CollectionsKt.listOf, K = lastIndex, u/v = coerceIn,
// V/W = roundToInt, r = Compose clip, b = CornerRadius, i = the Icons.Filled.AccountCircle cache field.
package X4;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.util.List;

public final class a_2 {
    public static q0.g_2 i;

    private a_2() {}

    @SafeVarargs
    public static <T> List<T> O(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }

    public static <T> List<T> N(T element) { return kotlin.collections.CollectionsKt.listOf(element); }

    public static int K(List<?> list) { return kotlin.collections.CollectionsKt.getLastIndex(list); }

    public static float u(float value, float min, float max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }

    public static int v(int value, int min, int max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }

    public static int V(double value) { return kotlin.math.MathKt.roundToInt(value); }

    public static int W(float value) { return kotlin.math.MathKt.roundToInt(value); }

    public static d0.q_2 r(Modifier modifier, Shape shape) {
        return d0.q_2.of(androidx.compose.ui.draw.ClipKt.clip(d0.q_2.real(modifier), shape));
    }

    public static long b(float x, float y) { return androidx.compose.ui.geometry.CornerRadiusKt.CornerRadius(x, y); }
}
