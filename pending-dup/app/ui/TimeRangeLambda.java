/*
 * Stores a label, a bold flag and a timestamp, and on invoke passes them with the given composer
 * and W(1) to CalendarComposablesKt.VisitStatus; the second invoke argument and the constructor's
 * flags are not used.
 */
package app.ui;

public final class TimeRangeLambda implements V4.Function2 {
    public final String label;
    public final boolean bold;
    public final long timestamp;

    public TimeRangeLambda(String label, boolean bold, long timestamp, int flags) {
        this.label = label;
        this.bold = bold;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object composed, Object composedChanged) {
        CalendarComposablesKt.VisitStatus(this.label, this.bold, this.timestamp, (R.Composer) composed, R.e_2.W(1));
        return H4.Unit.INSTANCE;
    }
}
