// Stand-in for kotlin.collections.SetsKt (minified I4.F_2): k0 = minus(element), n0 = plus(element).
package I4;

import java.util.Set;

public final class F_2 {
    private F_2() {}

    public static <T> Set<T> k0(Set<? extends T> set, T element) { return kotlin.collections.SetsKt.minus(set, element); }

    public static <T> Set<T> n0(Set<? extends T> set, T element) { return kotlin.collections.SetsKt.plus(set, element); }
}
