/*
 * Adapts one of several composable calls to a two-argument function. The composer arrives as the
 * first argument, and mode, fixed at construction, picks which screen function receives the stored
 * text and action. Each branch passes its own constant through R.e_2.W as the last argument. The
 * call returns the unit instance.
 */
package app.ui;

public final class ScreenInvokeAction implements V4.Function2 {
    public final V4.a_2 action;
    public final int mode;
    public final String text;

    public ScreenInvokeAction(String str, V4.a_2 action, int i, int i2) {
        this.mode = i2;
        this.text = str;
        this.action = action;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // Any mode outside 0 to 4, negative values included, falls to the default branch and
        // renders ImageUtils.EditorChip.
        int i = this.mode;
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                updateChangedFlags = R.e_2.W(1);
                CalendarComposablesKt.TodayCard(this.text, this.action, composer, updateChangedFlags);
                break;
            case 1:
                updateChangedFlags = R.e_2.W(49);
                PairingScreensKt.SettingsHeader(this.text, this.action, composer, updateChangedFlags);
                break;
            case 2:
                updateChangedFlags = R.e_2.W(7);
                MembershipScreensKt.AgreementLink(this.text, this.action, composer, updateChangedFlags);
                break;
            case 3:
                updateChangedFlags = R.e_2.W(49);
                AccountScreenKt.PhotoDetailView(this.text, this.action, composer, updateChangedFlags);
                break;
            case 4:
                updateChangedFlags = R.e_2.W(49);
                AccountScreenKt.PhotoDetailView(this.text, this.action, composer, updateChangedFlags);
                break;
            default:
                updateChangedFlags = R.e_2.W(55);
                ImageUtils.EditorChip(this.text, this.action, composer, updateChangedFlags);
                break;
        }
        return H4.Unit.INSTANCE;
    }
}
