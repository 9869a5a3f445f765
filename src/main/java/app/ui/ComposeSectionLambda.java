package app.ui;

import com.lordalor.app.data.Interaction;

/**
 * Composable content lambda capturing an int, a value and a flag;
 * {@code mode} selects the composable it renders.
 */
public final class ComposeSectionLambda implements V4.e_2 {
    /** Variant tag — 0: AppScreensKt.CounterRow, 1: WhisperHubComponents.TodayCount, 2: ChatComposables.InteractionItem. */
    public final int mode;
    /** Captured int — composable argument in modes 0 and 1, changed flags in mode 2. */
    public final int index;
    /** Captured value — a modifier in modes 0 and 1, an Interaction in mode 2. */
    public final Object data;
    /** Captured boolean flag. */
    public final boolean flag;

    /**
     * Mode 0 constructor. The last int is ignored.
     */
    public ComposeSectionLambda(int index, d0.q_2 data, boolean flag, int unused) {
        this.mode = 0;
        this.index = index;
        this.data = data;
        this.flag = flag;
    }

    /**
     * Mode 1 constructor. It takes the same captures as mode 0, and only the parameter order tells
     * the two apart.
     */
    public ComposeSectionLambda(int index, boolean flag, d0.q_2 data, int unused) {
        this.mode = 1;
        this.index = index;
        this.flag = flag;
        this.data = data;
    }

    /**
     * Mode 2 constructor. Here index holds the changed value, not composable data.
     */
    public ComposeSectionLambda(Interaction data, boolean flag, int index) {
        this.mode = 2;
        this.data = data;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Modes 0 and 1 pass fixed values to W and hand index to the composable. Mode 2 sets the
        // low bit of index instead. CounterRow and TodayCount take changed before composer and the
        // flag last.
        switch (mode) {
            case 0: {
                d0.q_2 modifier = (d0.q_2) data;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(49);
                AppScreensKt.CounterRow(index, changed, composer, modifier, flag);
                break;
            }
            case 1: {
                d0.q_2 modifier = (d0.q_2) data;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(385);
                WhisperHubComponents.TodayCount(index, changed, composer, modifier, flag);
                break;
            }
            default: {
                Interaction interaction = (Interaction) data;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(index | 1);
                ChatComposables.InteractionItem(interaction, flag, composer, changed);
                break;
            }
        }
        return H4.E_2.a;
    }
}
