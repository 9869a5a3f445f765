/*
 * Supplier that reads the wrapped state and returns its current value as a boxed Float. All three
 * variant ids run the same conversion, so the id never changes the result.
 */
package app.ui;

public final class FloatStateGetter implements V4.Function0 {
    public final int $r8$classId;
    public final R.State state;

    public FloatStateGetter(t.H_2 state, int i) {
        this.$r8$classId = i;
        this.state = state;
    }

    @Override // V4.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The state value must be a Number, otherwise the cast throws ClassCastException.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 1:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}
