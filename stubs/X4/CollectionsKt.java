// Stand-in for kotlin.collections.CollectionsKt (readable alias of X4.a_2's list members): O = listOf,
// c0 = throwIndexOverflow.
package X4;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {}

    @SafeVarargs
    public static <T> List<T> O(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }

    public static void c0() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
}
