/*
 * A suspend block whose body calls AppStore.cancelReminders(false) once. invoke builds a fresh
 * instance through create and runs it immediately.
 */
package app.ui;

public final class DisableFlagJob extends O4.i_2 implements V4.e_2 {
    public DisableFlagJob(int i6, M4.c_2 continuation) {
        super(i6, continuation);
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        // create passes 2 to the superclass every time, whatever value this instance was built
        // with.
        return new DisableFlagJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DisableFlagJob disableFlagJob = (DisableFlagJob) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        disableFlagJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        com.lordalor.app.data.AppStore.cancelReminders(false);
        return H4.E_2.a;
    }
}
