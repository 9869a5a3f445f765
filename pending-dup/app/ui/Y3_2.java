/*
 * Packs the arguments for one of two composable calls into shared fields and picks between them on
 * kind when invoked. The first constructor sets kind 0 and stores a d0.q_2 and a String for
 * ChimeScreensKt.countBox. The second sets kind 1 and stores a ScheduleEvent and a LocalDate for
 * AccountScreenKt.DaysBadge. model and payload are typed Object, so each branch casts them back to
 * what its constructor stored.
 */
package app.ui;

import com.lordalor.app.data.ScheduleEvent;

import java.time.LocalDate;

public final class Y3_2 implements V4.e_2 {
    public final int kind;
    public final Object model;
    public final Object payload;
    public final int index;
    public final int width;
    public final int padding;

    public Y3_2(d0.q_2 modifier, String str, int i, int i2, int i3) {
        this.kind = 0;
        this.model = modifier;
        this.payload = str;
        this.index = i;
        this.width = i2;
        this.padding = i3;
    }

    /**
     * kind is set to 1 whatever the last argument is. index, width and padding take the first
     * three ints in order.
     */
    public Y3_2(int i, int i2, int i3, ScheduleEvent scheduleEvent, LocalDate localDate, int kind) {
        this.kind = 1;
        this.index = i;
        this.width = i2;
        this.padding = i3;
        this.model = scheduleEvent;
        this.payload = localDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {

            case 0: {
                d0.q_2 model = (d0.q_2) this.model;
                String payload = (String) this.payload;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).intValue();
                // In this branch padding holds the value ORed with 1 for R.e_2.W, so 2 becomes 3.
                // Only index and width go to countBox as data.
                int changed = R.e_2.W(this.padding | 1);
                ChimeScreensKt.countBox(model, payload, this.index, width, composer, changed);
                return H4.E_2.a;
            }

            default: {

                ScheduleEvent model = (ScheduleEvent) this.model;
                LocalDate payload = (LocalDate) this.payload;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).intValue();
                // This branch passes all three ints to DaysBadge as data and uses the constant 1
                // for R.e_2.W.
                AccountScreenKt.DaysBadge(this.index, this.width, this.padding, model, payload, composer, R.e_2.W(1));
                return H4.E_2.a;
            }
        }

    }

}
