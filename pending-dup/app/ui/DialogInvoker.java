/*
 * Holds one callback, one modifier and a selector that chooses what invoke renders: 0 gives
 * DaysTogetherCard, 1 gives WorldStatusCard, and any other value gives progressRing. Each call
 * receives the composer and the same callback and modifier.
 */
package app.ui;

public final class DialogInvoker implements V4.e_2 {
    public final V4.a_2 $action;
    public final d0.q_2 $modifier;
    public final int $switcher;

    /**
     * Always selects the progressRing branch; neither constructor stores the flags argument.
     */
    public DialogInvoker(d0.q_2 modifier, V4.a_2 callback, int flags) {
        this.$switcher = 2;
        this.$modifier = modifier;
        this.$action = callback;
    }

    public DialogInvoker(V4.a_2 callback, d0.q_2 modifier, int flags, int switcher) {
        this.$switcher = switcher;
        this.$action = callback;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switcher = this.$switcher;
        V4.a_2 action = this.$action;
        d0.q_2 modifier = this.$modifier;
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (switcher) {
            case 0:
                int nCheckStart = R.e_2.W(55);
                HomeScreenKt.DaysTogetherCard(nCheckStart, composer, action, modifier);
                break;
            case 1:
                int nCheckStart2 = R.e_2.W(55);
                HomeScreenKt.WorldStatusCard(nCheckStart2, composer, action, modifier);
                break;
            default:
                int nCheckStart3 = R.e_2.W(1);
                ScreenKt.progressRing(nCheckStart3, composer, action, modifier);
                break;
        }
        return H4.E_2.a;
    }
}
