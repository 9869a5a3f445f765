// Stand-in alias for kotlin.collections.CollectionsKt as the code names it (readable alias in a made-up package): asList = listOf.
package util;

import java.util.List;

public final class CollectionUtils {
    @SafeVarargs
    public static <T> List<T> asList(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
