// Stand-in alias for androidx.compose.runtime.MutableFloatState as the code names it (runtime.FloatState); R.c0_2
// wrappers answer to it.
package runtime;

public interface FloatState extends androidx.compose.runtime.MutableFloatState {
}
