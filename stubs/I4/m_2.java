// Stand-in for kotlin.collections.CollectionsKt (minified I4.m_2): x0 = lastOrNull, q0 = firstOrNull, w0 = last,
// A0 = plus(element), y0 = minus(element).
package I4;

import java.util.Collection;
import java.util.List;

public final class m_2 {
    private m_2() {}

    public static <T> T x0(List<? extends T> list) { return kotlin.collections.CollectionsKt.lastOrNull(list); }

    public static <T> T q0(List<? extends T> list) { return kotlin.collections.CollectionsKt.firstOrNull(list); }

    public static <T> T w0(List<? extends T> list) { return kotlin.collections.CollectionsKt.last(list); }

    public static <T> List<T> A0(Collection<? extends T> collection, T element) { return kotlin.collections.CollectionsKt.plus(collection, element); }

    public static <T> List<T> y0(Iterable<? extends T> iterable, T element) { return kotlin.collections.CollectionsKt.minus(iterable, element); }
}
