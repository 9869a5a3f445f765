/*
 * Pairs a string key with composable content. By variant id it renders through ScreenKt.hintCard
 * (0) or AccountScreenKt.showLabeledContent (any other value), always with the same fixed flag
 * value built through R.e_2.W.
 */
package app.ui;

public final class ContentLambda2 implements V4.Function2 {
    public final int $r8$classId;
    public final Z.a_2 $content;
    public final String $key;

    /**
     * Only the second int parameter sets the variant.
     */
    public ContentLambda2(int i, int i2, Z.a_2 composableLambda, String str) {
        this.$r8$classId = i2;
        this.$key = str;
        this.$content = composableLambda;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.Composer composer = (R.Composer) obj;
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).intValue();
                ScreenKt.hintCard(this.$key, this.$content, composer, R.e_2.W(55));
                return H4.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                AccountScreenKt.showLabeledContent(this.$key, this.$content, composer, R.e_2.W(55));
                return H4.Unit.INSTANCE;
        }
    }
}
