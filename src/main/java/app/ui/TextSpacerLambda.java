/*
 * Holds two ints and replays AppScreensKt.showProgressBar with them, the supplied composer and a
 * fixed flag value each time it is invoked.
 */
package app.ui;

public final class TextSpacerLambda implements V4.Function2 {
    public final int $$dirty;
    public final int $success;

    public TextSpacerLambda(int i, int i2, int i3) {
        this.$success = i;
        this.$$dirty = i2;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$success;
        R.Composer composer = (R.Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = R.e_2.W(1);
        // $success is passed first and $$dirty second.
        AppScreensKt.showProgressBar(i, this.$$dirty, composer, iUpdateChangedFlags);
        return H4.Unit.INSTANCE;
    }
}
