/*
 * Wraps a call to HomeScreensKt.TypeScreen as a two-argument callback, capturing the preferences,
 * both actions and the type string at construction so that each invoke forwards them unchanged
 * with the composer.
 */
package app.ui;

public final class ScreenLambda2 implements V4.e_2 {
    public final int kind;
    public final Preferences preferences;
    public final V4.a_2 primaryAction;
    public final V4.a_2 secondaryAction;
    public final String type;

    /**
     * The changed argument is accepted but not stored, and kind only picks a branch in invoke.
     */
    public ScreenLambda2(Preferences preferences, V4.a_2 primaryAction, V4.a_2 secondaryAction, String type, int changed, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, and any other type throws ClassCastException
        // before TypeScreen runs.
        invoke((R.q_2) obj, ((Integer) obj2).intValue());
        return H4.E_2.a;
    }

    public final void invoke(R.q_2 composer, int i) {
        // Both branches make the same call, so the screen drawn does not depend on kind.
        switch (kind) {
            case 0:
                HomeScreensKt.TypeScreen(this.preferences, this.primaryAction, this.secondaryAction, this.type, composer, R.e_2.W(1));
                break;
            default:
                HomeScreensKt.TypeScreen(this.preferences, this.primaryAction, this.secondaryAction, this.type, composer, R.e_2.W(1));
                break;
        }
    }
}
