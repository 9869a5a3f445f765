/*
 * Callback that writes one captured ScheduleEvent into a MutableState when run. kind comes from
 * the constructor, but every branch, including the default, makes the same setValue call with the
 * captured value, so kind does not change the result.
 */
package app.ui;

import R.MutableState;
import kotlin.Unit;
import functions.Callback;
import com.lordalor.app.data.ScheduleEvent;

public final class SetStateAction2 implements Callback {
    public final int kind;
    public final MutableState state;
    public final ScheduleEvent value;

    /**
     * The event is captured once, so each run writes that same object back into state.
     */
    public SetStateAction2(final ScheduleEvent value, final MutableState state, final int n) {
        this.kind = n;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                final ScheduleEvent value = this.value;
                state.setValue(value);
                return Unit.INSTANCE;
            case 1:
                final ScheduleEvent value2 = this.value;
                state.setValue(value2);
                return Unit.INSTANCE;
            case 2:
                final ScheduleEvent value3 = this.value;
                state.setValue(value3);
                return Unit.INSTANCE;
            case 3:
                final ScheduleEvent value4 = this.value;
                state.setValue(value4);
                return Unit.INSTANCE;
            case 4:
                final ScheduleEvent value5 = this.value;
                state.setValue(value5);
                return Unit.INSTANCE;
            default:
                final ScheduleEvent value6 = this.value;
                state.setValue(value6);
                return Unit.INSTANCE;
        }
    }
}
