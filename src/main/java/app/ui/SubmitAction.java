/*
 * Confirm action for a two-field dialog. Variant 0 passes the title, run through d5.k_2.e1, and
 * the raw text to onSubmit, then dismisses. Any other id reads the title state through d5.q_2.n0
 * as a Double and submits only a finite positive number whose text passes the d5.k_2.K0 check. It
 * dismisses in every case.
 */
package app.ui;

public final class SubmitAction implements V4.Function0 {
    public final V4.Function0 $onDismiss;
    public final V4.Function2 $onSubmit;
    public final int $r8$classId;
    public final R.MutableState $text$delegate;
    public final R.MutableState $title$delegate;

    public SubmitAction(V4.Function2 function2, V4.Function0 callback, R.MutableState mutableState, R.MutableState mutableState2, int i) {
        this.$r8$classId = i;
        this.$onSubmit = function2;
        this.$onDismiss = callback;
        this.$title$delegate = mutableState;
        this.$text$delegate = mutableState2;
    }

    @Override // V4.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                String strTrim = d5.k_2.e1((String) this.$title$delegate.getValue()).toString();
                String str = (String) this.$text$delegate.getValue();
                this.$onSubmit.invoke(strTrim, str);
                // Dismissal follows the submit call, so if onSubmit throws, onDismiss is never
                // reached.
                this.$onDismiss.invoke();
                return H4.Unit.INSTANCE;
            default:
                Double doubleOrNull = d5.q_2.n0((String) this.$title$delegate.getValue());
                // abs(x) <= Double.MAX_VALUE is false for NaN and both infinities. For example,
                // 12.5 passes, while 0, -3 and Infinity do not.
                if (doubleOrNull != null && Math.abs(doubleOrNull.doubleValue()) <= Double.MAX_VALUE && doubleOrNull.doubleValue() > 0.0d) {
                    R.State mutableState = this.$text$delegate;
                    if (!d5.k_2.K0((String) mutableState.getValue())) {
                        String strTrim2 = d5.k_2.e1((String) mutableState.getValue()).toString();
                        // Here the text state supplies the first argument and the number from the
                        // title state the second, the reverse of how variant 0 uses title and
                        // text.
                        this.$onSubmit.invoke(strTrim2, doubleOrNull);
                    }
                }
                // Dismissal runs whether or not anything was submitted, so rejected input just
                // closes without a call to onSubmit.
                this.$onDismiss.invoke();
                return H4.Unit.INSTANCE;
        }
    }
}
