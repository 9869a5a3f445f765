// Stand-in alias for kotlin.collections.CollectionsKt as the code names it (readable alias in a made-up package): asList = listOf;
// clamp = kotlin.ranges' coerceIn, merged into it.
package util;

import java.util.List;

public final class CollectionUtils {
    @SafeVarargs
    public static <T> List<T> asList(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }

    public static float clamp(float value, float min, float max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }
}
