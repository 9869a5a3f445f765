/*
 * A composable thunk that replays HomeScreensKt.TabBar with the stored Tab, block, three ints and
 * two booleans.
 */
package app.ui;

public final class SectionLambda implements V4.e_2 {
    public final Tab kind;
    public final V4.c_2 block;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final boolean flagA;
    public final boolean flagB;

    /**
     * The trailing changed parameter is not stored; invoke always passes R.e_2.W(1), whatever this
     * parameter or changedArg holds.
     */
    public SectionLambda(Tab kind, V4.c_2 block, int flagsA, int flagsB, int flagsC, boolean flagA, boolean flagB, int changed) {
        this.kind = kind;
        this.block = block;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R.q_2 composer = (R.q_2) composerArg;
        ((Integer) changedArg).getClass();
        HomeScreensKt.TabBar(this.kind, this.block, this.flagsA, this.flagsB, this.flagsC, this.flagA, this.flagB, composer, R.e_2.W(1));
        return H4.E_2.a;
    }
}
