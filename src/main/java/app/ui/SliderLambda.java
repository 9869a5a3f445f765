/*
 * A composable thunk that replays ChatComposables.waveformBars with the stored index, value,
 * style, steps, range and colors. Both kind branches make the identical call, so kind does not
 * change what is drawn. Each branch passes flagsA with bit 0 set through R.e_2.W and flagsB
 * unchanged.
 */
package app.ui;

public final class SliderLambda implements V4.e_2 {
    public final int kind;
    public final int index;
    public final long value;
    public final d0.q_2 style;
    public final int steps;
    /**
     * minValue and maxValue are passed on as given; nothing here checks that minValue is below
     * maxValue or that steps is non-negative.
     */
    public final float minValue;
    public final float maxValue;
    public final a5.a_2 colors;
    public final int flagsA;
    public final int flagsB;

    public SliderLambda(int index, long value, d0.q_2 style, int steps, float minValue, float maxValue, a5.a_2 colors, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.index = index;
        this.value = value;
        this.style = style;
        this.steps = steps;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.colors = colors;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // For example, flagsA 0 becomes 1 before R.e_2.W; changedArg's Integer value is
                // not used.
                int changed = R.e_2.W(this.flagsA | 1);
                int barIndex = this.index;
                long barValue = this.value;
                d0.q_2 modifier = this.style;
                ChatComposables.waveformBars(barIndex, barValue, modifier, this.steps, this.minValue, this.maxValue, this.colors, composer, changed, this.flagsB);
                break;
            default:
                R.q_2 otherComposer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                int otherChanged = R.e_2.W(this.flagsA | 1);
                int otherIndex = this.index;
                long otherValue = this.value;
                d0.q_2 otherModifier = this.style;
                ChatComposables.waveformBars(otherIndex, otherValue, otherModifier, this.steps, this.minValue, this.maxValue, this.colors, otherComposer, otherChanged, this.flagsB);
                break;
        }
        return H4.E_2.a;
    }
}
