/*
 * A suspend block that sets the captured state to true when it runs. create makes a fresh copy
 * bound to a new continuation, and invoke runs that copy once, with no suspension point in the
 * body.
 */
package app.ui;

import java.time.format.DateTimeFormatter;

public final class DateFormatInitJob extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 $isVisible;

    public DateFormatInitJob(R.Y_2 mutableState, M4.c_2 continuation) {
        super(2, continuation);
        this.$isVisible = mutableState;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new DateFormatInitJob(this.$isVisible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DateFormatInitJob dateFormatInitJob = (DateFormatInitJob) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        dateFormatInitJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        // Reading TimeCapsuleScreens.yearFormatter forces that class to initialize before the
        // state changes. The value itself is unused.
        DateTimeFormatter yearFormatter = TimeCapsuleScreens.yearFormatter;
        this.$isVisible.setValue(Boolean.TRUE);
        return H4.E_2.a;
    }
}
