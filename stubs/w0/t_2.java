// Stand-in for androidx.compose.ui.input.pointer.PointerInteropFilter (internal; minified w0.t_2), the target of
// RequestDisallowInterceptTouchEvent (merged by R8 into the app's MultiActionLambda type 2): c = disallowIntercept.
package w0;

import androidx.compose.ui.input.pointer.PointerInteropFilter;

public final class t_2 {
    public final PointerInteropFilter a;

    public t_2(PointerInteropFilter a) { this.a = a; }

    public boolean getC() { return a.getDisallowIntercept$ui(); }

    public void setC(boolean value) { a.setDisallowIntercept$ui(value); }
}
