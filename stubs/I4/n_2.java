// Stand-in for kotlin.collections.CollectionsKt (minified I4.n_2): h0 = collectionSizeOrDefault.
package I4;

public final class n_2 {
    private n_2() {}

    public static int h0(Iterable<?> iterable, int defaultSize) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize); }
}
