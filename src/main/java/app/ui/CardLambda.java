/*
 * Forwards a size, a boolean and two ints to AppScreensKt.loadingIndicator once invoke supplies
 * the composer.
 */
package app.ui;

public final class CardLambda implements V4.Function2 {
    public final float size;
    public final boolean filled;
    public final int textRes;
    public final int flags;

    public CardLambda(float f, boolean z, int i, int i2) {
        this.size = f;
        this.filled = z;
        this.textRes = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer2 = (R.q_2) obj;
        ((Integer) obj2).getClass();
        // Only textRes is ORed with 1 and passed through R.e_2.W, so for example 4 becomes 5;
        // flags goes to loadingIndicator unchanged.
        int iW = R.e_2.W(this.textRes | 1);
        AppScreensKt.loadingIndicator(this.size, iW, this.flags, composer2, this.filled);
        return H4.Unit.a;
    }
}
