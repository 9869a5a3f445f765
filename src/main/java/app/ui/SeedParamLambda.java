/*
 * Holds a long seed and a float size. Each invocation renders TimeCapsuleScreens.CapsuleBadge with
 * them, the supplied composer and a fixed flag value.
 */
package app.ui;

public final class SeedParamLambda implements V4.Function2 {
    public final long $seed;
    public final float $size;

    public SeedParamLambda(long seed, float f, int i) {
        this.$seed = seed;
        this.$size = f;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.Composer composer = (R.Composer) obj;
        ((Integer) obj2).getClass();
        TimeCapsuleScreens.CapsuleBadge(this.$seed, this.$size, composer, R.e_2.W(391));
        return H4.Unit.INSTANCE;
    }
}
