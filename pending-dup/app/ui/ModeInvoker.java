/*
 * Renders one of three two-string rows from a stored selector: 0 calls InfoRow, 1 calls noteLine,
 * and any other value calls StatRow, each given tool and then mode.
 */
package app.ui;

public final class ModeInvoker implements V4.e_2 {
    public final int $switcher;
    public final String $tool;
    public final String $mode;

    /**
     * flags is ignored; only switcher decides the branch.
     */
    public ModeInvoker(int flags, int switcher, String tool, String mode) {
        this.$switcher = switcher;
        this.$tool = tool;
        this.$mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switcher = this.$switcher;
        String mode = this.$mode;
        String tool = this.$tool;
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (switcher) {
            case 0:
                int nCheckStart = R.e_2.W(55);
                ChatScreensKt.InfoRow(tool, mode, composer, nCheckStart);
                break;
            case 1:
                int nCheckStart2 = R.e_2.W(1);
                ScreenKt.noteLine(tool, mode, composer, nCheckStart2);
                break;
            default:
                int nCheckStart3 = R.e_2.W(55);
                AccountScreenKt.StatRow(tool, mode, composer, nCheckStart3);
                break;
        }
        return H4.E_2.a;
    }
}
