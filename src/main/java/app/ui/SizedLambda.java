/*
 * Lambda that draws ScreenComponents.PaddedBox with the captured size, modifier and scale, using
 * the composer passed as its first argument.
 */
package app.ui;

public final class SizedLambda implements V4.e_2 {
    public final int flags;
    public final float size;
    public final Z.a_2 modifier;
    public final int scale;

    public SizedLambda(float size, Z.a_2 modifier, int flags, int scale) {
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object cArg0, Object cArg1) {
        R.q_2 comp = (R.q_2) cArg0;
        // flags | 1 goes through R.e_2.W, so flags 0 gives it 1; scale follows as the last
        // argument.
        int mode = R.e_2.W(flags | 1);
        ScreenComponents.PaddedBox(
                size,
                modifier,
                comp,
                mode,
                scale
        );
        return H4.E_2.a;
    }
}
