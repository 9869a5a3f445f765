// Stand-in for the concrete state returned by mutableStateOf (minified R.g0_2): wraps the real snapshot state
// so it also answers to R.Y_2 / R.MutableState / R.N0_2 / R.State.
package R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class g0_2<T> implements MutableState<T> {
    public final androidx.compose.runtime.State<T> real;

    public g0_2(androidx.compose.runtime.State<T> real) { this.real = real; }

    @Override public T getValue() { return real.getValue(); }
    @Override public void setValue(T value) { ((androidx.compose.runtime.MutableState<T>) real).setValue(value); }
    @Override public T component1() { return getValue(); }
    @Override public Function1<T, Unit> component2() { return ((androidx.compose.runtime.MutableState<T>) real).component2(); }
    @Override public String toString() { return real.toString(); }
}
