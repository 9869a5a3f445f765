/*
 * Captures one calendar day's display arguments and re-issues the CalendarComposablesKt.DayCell
 * call with them whenever it is invoked with a composer, returning Unit each time.
 */
package app.ui;

import java.time.LocalDate;

public final class DateFilterLambda implements V4.Function2 {
    public final LocalDate date;
    public final boolean isStart;
    public final boolean isEnd;
    public final boolean inDateRange;
    public final d0.q_2 modifier;
    public final boolean isToday;
    public final boolean isEnabled;
    public final V4.a_2 onClick;

    /**
     * The trailing flags argument is not kept, so every instance calls DayCell with the same flag
     * value no matter what was passed here.
     */
    public DateFilterLambda(LocalDate date, boolean isStart, boolean isEnd, boolean inDateRange, d0.q_2 modifier, boolean isToday, boolean isEnabled, V4.a_2 onClick, int flags) {
        this.date = date;
        this.isStart = isStart;
        this.isEnd = isEnd;
        this.inDateRange = inDateRange;
        this.modifier = modifier;
        this.isToday = isToday;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composed, Object composedChanged) {
        // The flag for DayCell comes from W(1), not from the second invoke argument. The cell
        // therefore gets the same value on every recomposition.
        int composedParamCount = R.e_2.W(1);
        CalendarComposablesKt.DayCell(
                this.date,
                this.isStart,
                this.isEnd,
                this.inDateRange,
                this.modifier,
                this.isToday,
                this.isEnabled,
                this.onClick,
                (R.Composer) composed,
                composedParamCount
        );
        return H4.Unit.INSTANCE;
    }
}
