// Stand-in for androidx.compose.runtime.State (minified R.N0_2): the face the code reads through (getValue); its
// objects are R.g0_2 wrappers, which are real States. wrap() gives a real State this face.
package R;

public interface N0_2<T> {
    T getValue();
    static <T> g0_2<T> wrap(androidx.compose.runtime.State<T> state) { return state instanceof g0_2 ? (g0_2<T>) state : new g0_2<>(state); }
}
