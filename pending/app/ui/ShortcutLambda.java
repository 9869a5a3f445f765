/*
 * Wraps three composable calls behind one invoke. Kind 0 renders SharedComponentsKt.emptyState and
 * kind 1 renders app.icons.LoadingViewKt.AppLoadingView, both with a String, size and modifier;
 * kind 2 renders AccountScreenKt.AnimatedSticker with a StickerSource, alpha and modifier. The
 * constructor used fixes which branch runs.
 */
package app.ui;

public final class ShortcutLambda implements V4.Function2 {
    public final int kind;
    public final Object value;
    public final d0.q_2 state;
    public final float size;

    /**
     * kind is taken from the last argument and value holds a String, so this constructor only fits
     * kinds 0 and 1; any other kind would reach the default branch and fail the StickerSource
     * cast.
     */
    public ShortcutLambda(float f, int i, int i2, d0.q_2 modifier, String str) {
        this.kind = i2;
        this.value = str;
        this.state = modifier;
        this.size = f;
    }

    /**
     * Always selects kind 2, the sticker branch, so value is always a StickerSource here.
     */
    public ShortcutLambda(StickerSource imageAnimationUrl, float alpha, d0.q_2 modifier, int i) {
        this.kind = 2;
        this.value = imageAnimationUrl;
        this.size = alpha;
        this.state = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                R.q_2 composer2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int iW = R.e_2.W(1);
                SharedComponentsKt.emptyState(this.size, iW, composer2, this.state, str);
                break;
            case 1:
                String text = (String) this.value;
                R.q_2 loadingComposer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int iW1 = R.e_2.W(385);
                app.icons.LoadingViewKt.AppLoadingView(this.size, iW1, loadingComposer, this.state, text);
                break;
            default:
                StickerSource url = (StickerSource) this.value;
                R.q_2 composer2_2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int iW2 = R.e_2.W(49);
                float alpha = this.size;
                d0.q_2 modifier = this.state;
                AccountScreenKt.AnimatedSticker(url, alpha, modifier, composer2_2, iW2);
                break;
        }
        return H4.Unit.a;
    }
}
