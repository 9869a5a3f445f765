/*
 * Defers one of two fade-in composables: kind 0 calls WhisperHubComponents.drawFadeIn and any
 * other kind calls app.icons.PaperComponentsKt.FadeInContent, both with enabled, index, the
 * action, flags passed through R.e_2.W, and mask.
 */
package app.ui;

public final class SwitchLambda implements V4.Function2 {
    public final int kind;
    public final boolean enabled;
    public final int index;
    public final V4.Function2 action;
    public final int flags;
    public final int mask;

    public SwitchLambda(boolean z, int i, V4.Function2 function2, int i2, int i3, int i4) {
        this.kind = i4;
        this.enabled = z;
        this.index = i;
        this.action = function2;
        this.flags = i2;
        this.mask = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs action to be a Z.a_2, or this cast throws ClassCastException; the
                // other branch accepts any V4.Function2.
                Z.a_2 composableLambda = (Z.a_2) this.action;
                R.q_2 composer2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                // flags | 1 sets the lowest bit, so 4 becomes 5, while mask is passed unchanged.
                int iW = R.e_2.W(this.flags | 1);
                WhisperHubComponents.drawFadeIn(this.enabled, this.index, composableLambda, composer2, iW, this.mask);
                return H4.Unit.a;
            default:
                R.q_2 composer2_2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int iW2 = R.e_2.W(this.flags | 1);
                app.icons.PaperComponentsKt.FadeInContent(this.enabled, this.index, this.action, composer2_2, iW2, this.mask);
                return H4.Unit.a;
        }
    }
}
