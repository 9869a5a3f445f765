// Stand-in for kotlin.collections.SetsKt.setOf(element), under the readable alias the recovered code names.
package collectionutil;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> java.util.Set<T> singletonOf(T element) { return kotlin.collections.SetsKt.setOf(element); }
}
