// Stand-in for androidx.compose.runtime.MutableIntState (minified R.d0_2; also an R.MutableState like the real one): wraps the real state; g() = getIntValue, h() = setIntValue.
package R;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d0_2 implements MutableIntState, MutableState<Integer> {
    public final MutableIntState real;

    public d0_2(MutableIntState real) { this.real = real; }

    public final int g() { return getIntValue(); }
    public final void h(int value) { setIntValue(value); }
    @Override public int getIntValue() { return real.getIntValue(); }
    @Override public void setIntValue(int value) { real.setIntValue(value); }
    @Override public Integer getValue() { return getIntValue(); }
    @Override public void setValue(Integer value) { setIntValue(value); }
    @Override public Integer component1() { return real.component1(); }
    @Override public Function1<Integer, Unit> component2() { return real.component2(); }
    @Override public String toString() { return real.toString(); }
}
