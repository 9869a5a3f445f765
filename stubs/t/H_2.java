// Stand-in for the State<Float> of InfiniteTransition.animateFloat (minified t.H_2): the real state, also in the R.State face.
package t;

public final class H_2 implements R.State<Float>, androidx.compose.runtime.State<Float> {
    private final androidx.compose.runtime.State<Float> s;

    H_2(androidx.compose.runtime.State<Float> s) { this.s = s; }

    @Override public Float getValue() { return s.getValue(); }
}
