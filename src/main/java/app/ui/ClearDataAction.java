/*
 * Deletes the captured alarm through AppStore.INSTANCE, calls FeedbackApi.vibrateWaveformFromApp,
 * and then sets the captured state to null. Both switch branches run these same three steps in the
 * same order, so $r8$classId does not change the outcome.
 */
package app.ui;

public final class ClearDataAction implements V4.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final com.lordalor.app.data.CoupleAlarm alarm;
    public final R.Y_2 showEditDialog$delegate;

    /**
     * i6 is kept only as $r8$classId, and every value behaves the same way.
     */
    public ClearDataAction(com.lordalor.app.data.CoupleAlarm coupleAlarm, R.Y_2 mutableState, int i6) {
        this.$r8$classId = i6;
        this.alarm = coupleAlarm;
        this.showEditDialog$delegate = mutableState;
    }

    @Override
    public final Object a() {
        int i6 = this.$r8$classId;
        kotlin.Unit unit = H4.E_2.a;
        R.Y_2 mutableState = this.showEditDialog$delegate;
        com.lordalor.app.data.CoupleAlarm coupleAlarm = this.alarm;
        switch (i6) {
            case 0:
                com.lordalor.app.data.AppStore.INSTANCE.deleteAlarm(coupleAlarm);
                FeedbackApi.vibrateWaveformFromApp();
                mutableState.setValue(null);
                return unit;
            default:
                com.lordalor.app.data.AppStore.INSTANCE.deleteAlarm(coupleAlarm);
                FeedbackApi.vibrateWaveformFromApp();
                mutableState.setValue(null);
                return unit;
        }
    }
}
