/*
 * A composable lambda that kind switches between two screens. Kind 0 shows
 * PairingScreensKt.BindCodeInput with a string, a save callback and a next callback. Any other
 * kind shows PeriodScreens.CalendarDayCell for a date, a cycle phase and a modifier. Both flags
 * pass through unchanged, and the untyped fields are cast to the types the chosen screen expects.
 */
package app.ui;

import java.time.LocalDate;

import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import R.Composer;
import runtime.ComposerKt;

public final class DialogContentWrapper implements Function2 {
    public final Object first;
    public final Object second;
    public final boolean flag1;
    public final boolean flag2;
    public final Object third;
    public final int kind;

    public DialogContentWrapper(Object value1, Object value2, boolean flag1, boolean flag2, Object sixth, int fifth, int kind) {
        this.kind = kind;
        this.first = value1;
        this.second = value2;
        this.flag1 = flag1;
        this.flag2 = flag2;
        // The argument named sixth is stored in the field third. The casts in invoke assume the
        // stored types match kind and throw ClassCastException if they do not.
        this.third = sixth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (this.kind == 0) {
            String initialCode = (String) this.first;
            Function1 onSave = (Function1) this.second;
            Callback next = (Callback) this.third;
            Composer composition = (Composer) composer;
            ((Integer) changed).getClass();
            // Kind 0 derives its composition key from 49, and the calendar branch derives it from
            // 1.
            int period = ComposerKt.getCompositionKey(49);
            PairingScreensKt.BindCodeInput(initialCode, onSave, this.flag1, this.flag2, next, composition, period);
        } else {
            LocalDate date = (LocalDate) this.first;
            CyclePhase cycleAnim = (CyclePhase) this.second;
            Modifier padding = (Modifier) this.third;
            Composer composition = (Composer) composer;
            ((Integer) changed).getClass();
            int period = ComposerKt.getCompositionKey(1);
            PeriodScreens.CalendarDayCell(date, cycleAnim, this.flag1, this.flag2, padding, composition, period);
        }
        return Unit.INSTANCE;
    }
}
