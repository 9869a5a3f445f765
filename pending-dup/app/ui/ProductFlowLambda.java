/*
 * Turns a time capsule and a tap callback into a two-argument composable body. The variant id set
 * in the constructor picks what an invocation renders: 0 renders
 * TimeCapsuleScreens.CapsuleDetailScreen, and any other value renders
 * TimeCapsuleScreens.CapsuleCard. Both pass the composer on and return Unit.
 */
package app.ui;

public final class ProductFlowLambda implements V4.Function2 {
    public final int $r8$classId;
    public final V4.Function0 $onTap;
    public final com.lordalor.app.data.TimeCapsule $product;

    public ProductFlowLambda(com.lordalor.app.data.TimeCapsule timeCapsule, V4.Function0 callback, int i, int i2) {
        this.$r8$classId = i2;
        this.$product = timeCapsule;
        this.$onTap = callback;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, because the cast that follows throws
        // ClassCastException on anything else, but its value is never used.
        R.Composer composer = (R.Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                TimeCapsuleScreens.CapsuleDetailScreen(this.$product, this.$onTap, composer, R.e_2.W(49));
                return H4.Unit.INSTANCE;
            default:
                TimeCapsuleScreens.CapsuleCard(this.$product, this.$onTap, composer, R.e_2.W(1));
                return H4.Unit.INSTANCE;
        }
    }
}
