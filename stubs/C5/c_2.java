// Stand-in for the LRU cache inside Compose's TextLayoutCache, androidx.collection.LruCache (minified C5.c_2):
// b = get, e = put.
package C5;

public class c_2 extends androidx.collection.LruCache<Object, Object> {
    public c_2(int maxSize) { super(maxSize); }

    public final Object b(Object key) { return get(key); }

    public final Object e(Object key, Object value) { return put(key, value); }
}
