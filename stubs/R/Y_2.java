// Stand-in for androidx.compose.runtime.MutableState (minified R.Y_2); the objects are R.g0_2 wrappers.
// getValue is redeclared so Kotlin callers can call it by name.
package R;

public interface Y_2<T> extends N0_2<T>, androidx.compose.runtime.MutableState<T> {
    @Override T getValue();
}
