// Stand-in for kotlin.collections.ArraysKt (minified I4.l_2): K = asList(vararg).
package I4;

import java.util.List;

public final class l_2 {
    private l_2() {}

    @SafeVarargs
    public static <T> List<T> K(T... elements) { return kotlin.collections.ArraysKt.asList(elements); }
}
