/*
 * Sets the captured state to true when run, through a fresh copy that create makes on each invoke.
 * Before the write, it reads a static formatter from PeriodScreens.
 */
package app.ui;

import java.time.format.DateTimeFormatter;

public final class MarkVisibleJob extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 state;

    public MarkVisibleJob(R.Y_2 state, M4.c_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new MarkVisibleJob(this.state, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MarkVisibleJob) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        // Reading this static field starts PeriodScreens class initialization, if it has not run
        // yet, before the state is changed.
        DateTimeFormatter dateTimeFormatter = PeriodScreens.monthDayFormatter;
        this.state.setValue(true);
        return H4.E_2.a;
    }
}
