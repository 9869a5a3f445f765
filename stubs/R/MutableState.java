// Stand-in for androidx.compose.runtime.MutableState under the alias R.MutableState (same as R.Y_2).
package R;

public interface MutableState<T> extends Y_2<T>, State<T> {
}
