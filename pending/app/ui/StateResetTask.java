/*
 * Sets one shared R.Y_2 holder to a fixed value chosen by the variant number given at
 * construction, so one class serves as many separate no-argument callbacks. a() writes exactly one
 * value per call and returns H4.E_2.a. It reads nothing back, so calling it again writes the same
 * value again.
 */
package app.ui;

import java.util.List;

public final class StateResetTask implements V4.a_2 {

    /**
     * Selects the branch in a(). Variants 1, 3–6, 19, 20 and 28 store TRUE. Variants 0, 2, 7, 9,
     * 17, 18, 22 and 23 store FALSE. Variant 24 stores I4.u_2.g. Variants 8, 10–16, 21, 25–27 and
     * any value outside 0–28 store null.
     */
    public final int variant;
    public final R.Y_2 state;

    /**
     * The arguments come in the order state then variant, the reverse of the field order. The
     * holder is not checked here, so a null state throws NullPointerException only when a() calls
     * setValue.
     */
    public StateResetTask(R.Y_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            // The variants that store null clear the holder instead of setting it to FALSE, so the
            // holder's type must accept null for these branches.
            case 8:
                this.state.setValue(null);
                return H4.E_2.a;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 10:
                this.state.setValue(null);
                return H4.E_2.a;
            case 11:
                this.state.setValue(null);
                return H4.E_2.a;
            case 12:
                this.state.setValue(null);
                return H4.E_2.a;
            case 13:
                this.state.setValue(null);
                return H4.E_2.a;
            case 14:
                this.state.setValue(null);
                return H4.E_2.a;
            case 15:
                this.state.setValue(null);
                return H4.E_2.a;
            case 16:
                this.state.setValue(null);
                return H4.E_2.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            case 21:
                this.state.setValue(null);
                return H4.E_2.a;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return H4.E_2.a;
            case 24:
                // Only variant 24 stores a value that is neither a Boolean nor null: I4.u_2.g. The
                // holder therefore receives values of more than one type.
                List defaultItems = ItemLists.defaultItems;
                this.state.setValue(I4.u_2.g);
                return H4.E_2.a;
            case 25:
                this.state.setValue(null);
                return H4.E_2.a;
            case 26:
                this.state.setValue(null);
                return H4.E_2.a;
            case 27:
                this.state.setValue(null);
                return H4.E_2.a;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return H4.E_2.a;
            // Any variant not listed, including negative values and values above 28, falls here
            // and clears the holder to null.
            default:
                this.state.setValue(null);
                return H4.E_2.a;
        }
    }
}
