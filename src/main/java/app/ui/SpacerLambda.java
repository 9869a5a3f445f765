package app.ui;

/**
 * Each constructor fixes classId. (boolean, int) draws a Divider, (int, int, boolean) renders a
 * badge, and (int, boolean) draws the enter-chat button.
 */
public final class SpacerLambda implements V4.Function2 {
    public final int $r8$classId;
    public final int $$dirty;
    public final boolean $dark;

    public SpacerLambda(boolean z, int i) {
        this.$r8$classId = 0;
        this.$dark = z;
        this.$$dirty = i;
    }

    public SpacerLambda(int i, int i2, boolean z) {
        this.$r8$classId = 1;
        this.$$dirty = i;
        this.$dark = z;
    }

    public SpacerLambda(int i, boolean z) {
        this.$r8$classId = 2;
        this.$$dirty = i;
        this.$dark = z;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.Composer composer = (R.Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                num.intValue();
                // The stored flags are ORed with 1 before being passed to Divider.
                int iUpdateChangedFlags = R.e_2.W(this.$$dirty | 1);
                HomeScreensKt.Divider(this.$dark, composer, iUpdateChangedFlags);
                break;
            case 1:
                AccountScreenKt.renderBadge(this.$$dirty, R.e_2.W(1), composer, this.$dark);
                break;
            default:
                // Only the button variant honours the skip check; the divider and badge variants
                // always call through.
                if ((num.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    d0.q_2 modifier = androidx.compose.foundation.layout.a_2.n(d0.n_2.a, 0.0f, 40, 0.0f, 0.0f, 13);
                    WhisperHubComponents.drawEnterChatButton(this.$$dirty, 384, composer, modifier, this.$dark);
                }
                break;
        }
        return H4.Unit.INSTANCE;
    }
}
