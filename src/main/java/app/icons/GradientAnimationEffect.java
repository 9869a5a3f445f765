/*
 * Runs one restart of the gradient background's animation as a resumable sequence of steps; label
 * records which suspension point to resume from. The fields hold the references passed in, so the
 * writes to the two colour holders reach whoever supplied them. create makes each fresh run with
 * the same captured values and a new continuation.
 */
package app.icons;

/**
 * Effect of AnimatedGradientBackground, keyed on the colour list. The first list is shown at once and faded in; a
 * later list first fades the shown one out, then takes its place (the old one kept as previous) and fades in.
 */
public final class GradientAnimationEffect extends O4.i_2 implements V4.e_2 {
    public int label;
    public final java.util.List colors;
    public final t.c_2 alpha;
    public final R.Y_2 previousColors;
    public final R.Y_2 displayedColors;

    public GradientAnimationEffect(java.util.List colors, t.c_2 alpha, R.Y_2 previousColors, R.Y_2 displayedColors,
            M4.c_2 continuation) {
        super(2, continuation);
        this.colors = colors;
        this.alpha = alpha;
        this.previousColors = previousColors;
        this.displayedColors = displayedColors;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new GradientAnimationEffect(colors, alpha, previousColors, displayedColors, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((GradientAnimationEffect) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = N4.a_2.COROUTINE_SUSPENDED;
        int i = this.label;
        // For a first list, displayedColors is null, so the fade-out is skipped and the swap runs
        // at once. With L1 shown, a new L2 first waits for the 300 fade-out, then swaps and fades
        // in over 600.
        if (i == 0) {
            H4.a_2.e(result);
            if (displayedColors.getValue() != null) {
                this.label = 1;
                if (t.c_2.c(alpha, 0.0f, t.d_2.q(300, 0, null, 6), null, this, 8) == suspended) {
                    return suspended;
                }
            }
        } else if (i == 1) {
            H4.a_2.e(result);
        } else if (i == 2) {
            H4.a_2.e(result);
            return H4.E_2.a;
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // previousColors must take the old list before displayedColors is overwritten, or the
        // outgoing list is lost.
        previousColors.setValue(displayedColors.getValue());
        displayedColors.setValue(colors);
        this.label = 2;
        if (t.c_2.c(alpha, 1.0f, t.d_2.q(600, 0, null, 6), null, this, 8) == suspended) {
            return suspended;
        }
        return H4.E_2.a;
    }
}
