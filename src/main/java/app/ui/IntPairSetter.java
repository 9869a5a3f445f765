/*
 * Takes two Integer arguments and writes the first into the first R.d0_2 holder and the second
 * into the second, through h. Both switch branches are identical, so $r8$classId has no effect.
 */
package app.ui;

public final class IntPairSetter implements V4.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final R.d0_2 first;
    public final R.d0_2 second;

    public /* synthetic */ IntPairSetter(R.d0_2 itemListState, R.d0_2 itemListState2, int i6) {
        this.$r8$classId = i6;
        this.first = itemListState;
        this.second = itemListState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Both arguments are unboxed before either holder is written, so a null argument
                // throws before any write happens.
                int iIntValue = ((Integer) obj).intValue();
                int iIntValue2 = ((Integer) obj2).intValue();
                this.first.h(iIntValue);
                this.second.h(iIntValue2);
                break;
            default:
                int iIntValue3 = ((Integer) obj).intValue();
                int iIntValue4 = ((Integer) obj2).intValue();
                this.first.h(iIntValue3);
                this.second.h(iIntValue4);
                break;
        }
        return H4.E_2.a;
    }
}
