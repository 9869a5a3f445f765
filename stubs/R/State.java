// Stand-in for androidx.compose.runtime.State under the alias R.State (same as R.N0_2).
package R;

public interface State<T> extends N0_2<T> {
}
