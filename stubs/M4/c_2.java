// Stand-in for kotlin.coroutines.Continuation (minified M4.c_2); of() gives a real continuation the M4 face.
package M4;

public interface c_2<T> extends kotlin.coroutines.Continuation<T> {
    @SuppressWarnings("unchecked")
    static <T> c_2<T> of(kotlin.coroutines.Continuation<T> c) {
        return c == null || c instanceof c_2 ? (c_2<T>) c : new Continuation.W<>(c);
    }
}
