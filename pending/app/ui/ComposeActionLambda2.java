/*
 * Pairs two V4.a_2 callbacks and, when invoked, passes both to one of six screen-level functions
 * picked by $r8$classId. Each call also gets the first argument cast to R.q_2 and a fixed R.e_2.W
 * value for that branch. The second argument is only checked to be a non-null Integer.
 */
package app.ui;

public final class ComposeActionLambda2 implements V4.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final V4.a_2 first;
    public final V4.a_2 second;

    /**
     * i7 selects the branch and i6 is not stored.
     */
    public /* synthetic */ ComposeActionLambda2(V4.a_2 callback, V4.a_2 callback2, int i6, int i7) {
        this.$r8$classId = i7;
        this.first = callback;
        this.second = callback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i6 = this.$r8$classId;
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        switch (i6) {
            case 0:
                CommonComposables.ReadyToUseSection(this.first, this.second, composer, R.e_2.W(49));
                break;
            case 1:
                ConfirmComposables.ConfirmCancelRow(this.first, this.second, composer, R.e_2.W(7));
                break;
            case 2:
                CalendarComposablesKt.BackfillDialog(this.first, this.second, composer, R.e_2.W(55));
                break;
            case 3:
                PeriodScreens.PeriodScreen(this.first, this.second, composer, R.e_2.W(1));
                break;
            case 4:
                AccountScreenKt.showRatePrompt(this.first, this.second, composer, R.e_2.W(55));
                break;
            // Every $r8$classId outside 0 to 4, not only 5, ends up calling showLoginForm.
            default:
                AccountScreenKt.showLoginForm(this.first, this.second, composer, R.e_2.W(49));
                break;
        }
        return H4.E_2.a;
    }
}
