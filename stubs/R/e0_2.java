// Stand-in for androidx.compose.runtime.MutableLongState (minified R.e0_2; also an R.MutableState like the real one): wraps the real state; g() = getLongValue, h() = setLongValue.
package R;

import androidx.compose.runtime.MutableLongState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e0_2 implements MutableLongState, MutableState<Long> {
    public final MutableLongState real;

    public e0_2(MutableLongState real) { this.real = real; }

    public final long g() { return getLongValue(); }
    public final void h(long value) { setLongValue(value); }
    @Override public long getLongValue() { return real.getLongValue(); }
    @Override public void setLongValue(long value) { real.setLongValue(value); }
    @Override public Long getValue() { return getLongValue(); }
    @Override public void setValue(Long value) { setLongValue(value); }
    @Override public Long component1() { return real.component1(); }
    @Override public Function1<Long, Unit> component2() { return real.component2(); }
    @Override public String toString() { return real.toString(); }
}
