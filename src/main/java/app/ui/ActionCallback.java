/*
 * Holds a Function1 and a CoupleAlarm, and each a() call passes the alarm to the function and
 * returns Unit.
 */
package app.ui;

import com.lordalor.app.data.CoupleAlarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements V4.a_2 {
    public final int $r8$classId;
    public final Function1 $capturable;
    public final CoupleAlarm $actora;

    public ActionCallback(Function1 function1, CoupleAlarm coupleAlarm, int i) {
        this.$r8$classId = i;
        this.$capturable = function1;
        this.$actora = coupleAlarm;
    }

    @Override
    public final Object a() {
        // All three branches make the same call, so $r8$classId, including values outside 0 and 1,
        // never changes the outcome; the function runs once per a() call, always with the same
        // alarm.
        switch (this.$r8$classId) {
            case 0:
                this.$capturable.invoke(this.$actora);
                break;
            case 1:
                this.$capturable.invoke(this.$actora);
                break;
            default:
                this.$capturable.invoke(this.$actora);
                break;
        }
        return Unit.INSTANCE;
    }
}
