/*
 * Binds an EventType, three boolean flags and a V4.a_2 callback. On invoke it renders them with
 * CalendarComposablesKt.ThemeOption using the R.q_2 argument.
 */
package app.ui;

import com.lordalor.app.data.EventType;

public final class X2_2 implements V4.e_2 {
    public final EventType settings;
    public final boolean compact;
    public final boolean locked;
    public final V4.a_2 onDone;
    public final boolean visible;

    /**
     * The three booleans map in order to compact, locked and visible. The final int is not stored.
     */
    public X2_2(EventType eventType, boolean z, boolean z2, boolean z3, V4.a_2 onDone, int i) {
        this.settings = eventType;
        this.compact = z;
        this.locked = z2;
        this.visible = z3;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).intValue();
        // R.e_2.W always gets the constant 1 here, not any stored value.
        CalendarComposablesKt.ThemeOption(this.settings, this.compact, locked, this.visible, this.onDone, composer, R.e_2.W(1));
        return H4.E_2.a;
    }

}
