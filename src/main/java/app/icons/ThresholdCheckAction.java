/*
 * Callback that stores whether animatable.g() lies below minus half the threshold, and always
 * clears the dismissed flag.
 */
package app.icons;

public final class ThresholdCheckAction implements V4.a_2 {
    public final float threshold;
    public final R.c0_2 animatable;
    public final R.Y_2 isPastThreshold;
    public final R.Y_2 isDismissed;

    public ThresholdCheckAction(float threshold, R.Y_2 isPastThreshold, R.Y_2 isDismissed, R.c0_2 animatable) {

        this.threshold = threshold;
        this.animatable = animatable;
        this.isPastThreshold = isPastThreshold;
        this.isDismissed = isDismissed;
    }

    @Override
    public final Object a() {

        float f = PaperComponentsKt.MaxContentWidth;
        // The comparison is strict. With threshold 100 the flag becomes true for g() below -50 and
        // false at exactly -50.
        isPastThreshold.setValue(Boolean.valueOf(animatable.g() < -threshold / 2.0F));
        isDismissed.setValue(Boolean.FALSE);
        return H4.E_2.a;
    }
}
