/*
 * Wraps a Z.a_2 content block, and the constructor used decides what invoke does. The one-argument
 * form (kind 1) runs the content itself, and the two-argument form (kind 0) hands it to
 * PeriodScreens.PeriodCard with W(7).
 */
package app.ui;

public final class PermissionLambda implements V4.Function2 {
    public final int kind;
    public final Z.a_2 content;

    public PermissionLambda(Z.a_2 content) {
        this.kind = 1;
        this.content = content;
    }

    public PermissionLambda(Z.a_2 content, int flags) {
        this.kind = 0;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        R.Composer composer = (R.Composer) p0;
        Integer flags = (Integer) p1;

        switch (this.kind) {
            case 0: {
                int mask = R.e_2.W(7);
                PeriodScreens.PeriodCard(this.content, composer, mask);
                return H4.Unit.INSTANCE;
            }
            default: {
                // Takes composer.P() only when the low two bits of flags equal 2 and composer.B()
                // returns true. In every other case the content runs with the constant 6.
                if ((flags & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    this.content.invoke(composer, 6);
                }
                return H4.Unit.INSTANCE;
            }
        }
    }
}
