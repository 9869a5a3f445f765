/*
 * Supplies one field of a fixed LocalTime through R.e_2.I: the hour, 0 to 23, in mode 0, and the
 * minute, 0 to 59, for any other mode.
 */
package app.ui;

import java.time.LocalTime;

public final class TimeFieldSupplier implements V4.a_2 {
    public final int mode;
    public final LocalTime time;

    public TimeFieldSupplier(LocalTime time, int mode) {
        this.mode = mode;
        this.time = time;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return R.e_2.I(this.time.getHour());
            default:
                return R.e_2.I(this.time.getMinute());
        }
    }
}
