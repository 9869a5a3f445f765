/*
 * One function class serving two composable calls, picked by kind: 0 calls
 * ReportScreen.countUpNumber with the payload cast to d0.q_2, and any other value calls
 * TimeCapsuleScreens.CapsuleSummaryCard with the payload cast to TimeCapsule.
 */
package app.ui;

import com.lordalor.app.data.TimeCapsule;

public final class DispatchLambda2 implements V4.e_2 {
    public final int kind;
    public final int $$default;
    public final int $$changed;
    public final Object payload;

    /**
     * The last int becomes kind and the first two become $$default and $$changed, so
     * DispatchLambda2(a, b, c, 0, p) later calls countUpNumber(a, b, p, ...).
     */
    public DispatchLambda2(int i, int i2, int i3, int i4, Object obj) {
        this.kind = i4;
        this.$$default = i;
        this.$$changed = i2;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                d0.q_2 modifier = (d0.q_2) this.payload;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int a = R.e_2.W(49);
                ReportScreen.countUpNumber(this.$$default, this.$$changed, modifier, composer, a);
                break;
            }
            default: {
                TimeCapsule capsule = (TimeCapsule) this.payload;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int a = R.e_2.W(1);
                TimeCapsuleScreens.CapsuleSummaryCard(this.$$default, this.$$changed, capsule, composer, a);
                break;
            }
        }
        return H4.E_2.a;
    }
}
