// Stand-in for androidx.compose.runtime.MutableFloatState (minified R.c0_2; also an R.MutableState like the real one): wraps the real state; g() = getFloatValue, h() = setFloatValue.
package R;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c0_2 implements runtime.FloatState, MutableState<Float> {
    public final MutableFloatState real;

    /**
     * Two wrappers of one state are different objects and not equal, since equals is not
     * overridden.
     */
    public c0_2(MutableFloatState real) { this.real = real; }

    public final float g() { return getFloatValue(); }
    public final void h(float value) { setFloatValue(value); }
    @Override public float getFloatValue() { return real.getFloatValue(); }
    @Override public void setFloatValue(float value) { real.setFloatValue(value); }
    @Override public Float getValue() { return getFloatValue(); }
    @Override public void setValue(Float value) { setFloatValue(value); }
    @Override public Float component1() { return real.component1(); }
    @Override public Function1<Float, Unit> component2() { return real.component2(); }
    @Override public String toString() { return real.toString(); }
}
