// Stand-in for kotlin.comparisons.ComparisonsKt (minified L3.a_2): j = compareValues, C = maxOf.
package L3;

public final class a_2 {
    private a_2() {}

    public static <T extends Comparable<?>> int j(T a, T b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }

    public static <T extends Comparable<? super T>> T C(T a, T b) { return kotlin.comparisons.ComparisonsKt.maxOf(a, b); }
}
