/*
 * Range check with optional inclusive bounds. a() tests a year against the years of minDate and
 * maxDate, and b() tests a number against minValue and maxValue. A null bound leaves that side
 * open.
 */
package app.icons;

import java.time.LocalDate;

public final class DateRangeFilter implements O.A2_2 {
    public final Long minValue;
    public final Long maxValue;
    public final LocalDate minDate;
    public final LocalDate maxDate;

    public DateRangeFilter(Long minValue, Long maxValue, LocalDate minDate, LocalDate maxDate) {

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public final boolean a(int year) {
        // Only getYear() is compared, so the month and day of the bound dates do not narrow the
        // range.
        if (minDate != null && year < minDate.getYear()) {
            return false;
        }
        return maxDate == null || year <= maxDate.getYear();
    }

    @Override
    public final boolean b(long value) {
        if (minValue != null && value < minValue.longValue()) {
            return false;
        }
        return maxValue == null || value <= maxValue.longValue();
    }
}
