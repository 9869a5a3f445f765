/*
 * Coroutine body that sets $unlockedCards to I4.w_2.g when the boolean held in $inputFocus is
 * true, and otherwise leaves it alone.
 */
package app.ui;

public final class ResetStateCoroutine extends O4.i_2 implements V4.e_2 {
    public final R.N0_2 $inputFocus;
    public final R.Y_2 $unlockedCards;

    public ResetStateCoroutine(R.N0_2 mutable, R.Y_2 state, M4.c_2 continuation) {
        super(2, continuation);
        this.$inputFocus = mutable;
        this.$unlockedCards = state;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new ResetStateCoroutine(this.$inputFocus, this.$unlockedCards, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs on a fresh copy, and invoke returns the kotlin.Unit value itself rather
        // than the body's result.
        ResetStateCoroutine coroutine = (ResetStateCoroutine) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        R.g0_2 localBubbleEnabled = ChatComposables.LocalBubbleEnabled;
        // The flag is read when the body runs, so the decision uses its value at that moment.
        if ((Boolean) this.$inputFocus.getValue()) {
            this.$unlockedCards.setValue(I4.w_2.g);
        }
        return H4.E_2.a;
    }
}
