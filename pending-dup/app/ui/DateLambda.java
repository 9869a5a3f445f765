/*
 * Captures one calendar day cell's arguments so that a Composer can run ScreenComponents.DayItem
 * with them later. The constructor stores the values, and invoke passes them on unchanged together
 * with the composer and a fixed set of change flags.
 */
package app.ui;

import java.time.LocalDate;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// 把日历日期格的参数带进一次重组。
public final class DateLambda implements Function2 {
    public final Function1 onSelect;

    public final long colorValue;

    public final boolean visible;

    public final float scale;

    public final MemoryItem screen;

    public final boolean checked;

    public final LocalDate date;

    public final boolean enabled;

    /**
     * The parameters arrive in the order DayItem takes them. The final int is not stored.
     */
    public DateLambda(
        final MemoryItem memoryItem,
        final boolean z,
        final LocalDate localDate,
        final boolean z2,
        final float f,
        final boolean z3,
        final long j,
        final Function1 function1,
        final int i
    ) {
        this.screen = memoryItem;
        this.enabled = z;
        this.date = localDate;
        this.checked = z2;
        this.scale = f;
        this.visible = z3;
        this.colorValue = j;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object $composer, final Object $changed) {
        // $composer must be a Composer and $changed a non-null Integer; otherwise these casts
        // throw before DayItem runs.
        final Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // The flags come from a fixed constant rather than from $changed, so the caller's change
        // flags never reach DayItem.
        final int u = RecomposeFlags.updateChangedFlags(12582913);
        ScreenComponents.DayItem(
            this.screen,
            this.enabled,
            this.date,
            this.checked,
            this.scale,
            this.visible,
            this.colorValue,
            this.onSelect,
            composer,
            u
        );
        return Unit.INSTANCE;
    }
}
