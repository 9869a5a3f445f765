/*
 * A callback that writes its stored float into an R.c0_2 through h each time it runs.
 */
package app.ui;

public final class Wa implements V4.a_2 {
    public final float value;
    public final R.c0_2 slider;

    public Wa(float value, R.c0_2 slider) {
        this.value = value;
        this.slider = slider;
    }

    @Override
    public final Object a() {
        this.slider.h(this.value);
        return H4.E_2.a;
    }

}
