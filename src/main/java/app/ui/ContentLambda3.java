/*
 * Draws PeriodScreens.PeriodStatusCard from two booleans and two extra objects, in two modes. Mode
 * 0 passes the callbacks it was given straight through. Mode 1 holds two MutableStates and builds
 * its callbacks during composition: it reuses what composer.K() returns unless that value is
 * R.m_2.a, and stores any newly built object with composer.f0().
 */
package app.ui;

public final class ContentLambda3 implements V4.Function2 {
    public final int kind;
    /**
     * Holds a V4.a_2 callback in mode 0 and a MutableState in mode 1; launcher follows the same
     * split.
     */
    public final Object action;
    public final boolean flipIn;
    public final boolean flipOut;
    public final Object launcher;

    public ContentLambda3(boolean flipIn, boolean flipOut, V4.a_2 action, V4.a_2 launcher, int flags) {
        this.kind = 0;
        this.flipIn = flipIn;
        this.flipOut = flipOut;
        this.action = action;
        this.launcher = launcher;
    }

    public ContentLambda3(boolean flipIn, boolean flipOut, R.MutableState actionState, R.MutableState launcherState) {
        this.kind = 1;
        this.flipIn = flipIn;
        this.flipOut = flipOut;
        this.action = actionState;
        this.launcher = launcherState;
    }

    @Override
    public final Object invoke(Object changed, Object composedParamCount) {
        switch (this.kind) {
            case 0: {
                int flag = 1;
                // The value given to W is 1 | 3072 = 3073.
                PeriodScreens.PeriodStatusCard(this.flipIn, this.flipOut, (V4.a_2) this.action, (V4.a_2) this.launcher, (R.Composer) changed, R.e_2.W(flag | 3072));
                return H4.Unit.INSTANCE;
            }
            default: {
                R.MutableState launcher = (R.MutableState) this.launcher;
                R.MutableState action = (R.MutableState) this.action;
                R.Composer composer = (R.Composer) changed;
                // Drawing is skipped only when the low two bits of the second argument equal 2 and
                // composer.B() is true.
                if (((Integer) composedParamCount & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    boolean flipOut = this.flipOut;
                    // When composer.g(flipOut) returns true, a new SetFlagAction replaces the slot
                    // value even if one is already there.
                    boolean entered = composer.g(flipOut);
                    Object remembered = composer.K();
                    Object empty = R.m_2.a;

                    // remembered callbacks are rebuilt only when the flag changes
                    if (entered || remembered == empty) {
                        remembered = new SetFlagAction(flipOut, action, launcher, 0);
                        composer.f0(remembered);
                    }

                    V4.a_2 setFlag = (V4.a_2) remembered;
                    // This second slot has no key check. The SetStateAction is built only when K()
                    // returns R.m_2.a, and after that the existing one is kept.
                    Object rememberedState = composer.K();
                    if (rememberedState == empty) {
                        rememberedState = new SetStateAction(launcher, 18);
                        composer.f0(rememberedState);
                    }

                    V4.a_2 setState = (V4.a_2) rememberedState;
                    // Mode 1 passes the constant 3072 directly, while mode 0 passes it through W
                    // together with 1.
                    PeriodScreens.PeriodStatusCard(this.flipIn, flipOut, setFlag, setState, composer, 3072);
                }

                return H4.Unit.INSTANCE;
            }
        }
    }
}
