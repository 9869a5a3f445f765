/*
 * Handles one gesture update from a j0.b_2 value and a float multiplier. The new scale is the
 * value held in offsetX$delegate times the multiplier, passed through X4.a_2.u with 1.0 and 4.0.
 * Near 1 it resets the scale and the offset state, then adds one component of the update to the
 * total in width$delegate and calls analytics when that total exceeds friction. Above that it
 * stores the scale, zeroes the total and moves the offset within limits derived from popping.C.
 */
package app.ui;

public final class SpringDragUpdate implements V4.g_2 {
    public final float friction;
    public final V4.a_2 analytics;
    public final w0.B_2 popping;
    public final R.c0_2 offsetX$delegate;
    public final R.Y_2 offsetY$delegate;
    public final R.c0_2 width$delegate;

    public SpringDragUpdate(float f, V4.a_2 callback, w0.B_2 intSize, R.c0_2 floatState, R.Y_2 mutableState, R.c0_2 floatState2) {
        this.friction = f;
        this.analytics = callback;
        this.popping = intSize;
        this.offsetX$delegate = floatState;
        this.offsetY$delegate = mutableState;
        this.width$delegate = floatState2;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4) {
        j0.b_2 background = (j0.b_2) obj2;
        float fFloatValue = (Float) obj3;
        R.g0_2 localBubbleEnabled = ChatComposables.LocalBubbleEnabled;
        R.c0_2 floatState = this.offsetX$delegate;
        float fU = X4.a_2.u(floatState.g() * fFloatValue, 1.0f, 4.0f);
        R.Y_2 mutableState2 = this.offsetY$delegate;
        R.c0_2 floatState2 = this.width$delegate;
        // The 1.001 threshold treats values just above 1 as unscaled.
        if (fU <= 1.001f) {
            floatState.h(1.0f);
            mutableState2.setValue(new j0.b_2(0L));
            float fG = floatState2.g() + j0.b_2.f(background.a_4);
            // The running total is floored at zero.
            if (fG < 0.0f) {
                fG = 0.0f;
            }
            floatState2.h(fG);
            // analytics runs on every update while the total stays above friction, not only on the
            // first crossing.
            if (floatState2.g() > this.friction) {
                this.analytics.a();
            }
        } else {
            floatState.h(fU);
            floatState2.h(0.0f);
            long j = this.popping.C;
            float f = fU - 1.0f;
            // popping.C packs two ints: the upper 32 bits give f2 and the lower 32 bits give f3.
            // For example, upper 1000, lower 2000 and scale 2 give f = 1, so the half-ranges are
            // 500 and 1000.
            float f2 = ((int) (j >> 32)) * f;
            float f3 = (((int) (j & 4294967295L)) * f) / 2.0f;
            float fE = j0.b_2.e(((j0.b_2) mutableState2.getValue()).a_4);
            float f4 = f2 / 2.0f;
            float fU2 = X4.a_2.u(j0.b_2.e(background.a_4) + fE, -f4, f4);
            float fF = j0.b_2.f(((j0.b_2) mutableState2.getValue()).a_4);
            float fU3 = X4.a_2.u(j0.b_2.f(background.a_4) + fF, -f3, f3);
            long jB = u0.c_2.b(fU2, fU3);
            mutableState2.setValue(new j0.b_2(jB));
        }
        return H4.E_2.a;
    }
}
