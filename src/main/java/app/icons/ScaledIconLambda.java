/*
 * Composable lambda that renders CategoryIcons.CategoryIcon with the captured size, modifier and
 * label each time it is invoked with a composer.
 */
package app.icons;

public final class ScaledIconLambda implements V4.e_2 {
    public final int variant;
    public final String label;
    public final float size;
    public final d0.q_2 modifier;
    public final int changedBits;

    /**
     * The parameter order (size, changedBits, variant, modifier, label) differs from the field
     * order, so call sites must follow this signature.
     */
    public ScaledIconLambda(float size, int changedBits, int variant, d0.q_2 modifier, String label) {

        this.variant = variant;
        this.label = label;
        this.size = size;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // The changed argument is unboxed but not passed on. Each branch forwards
        // R.e_2.W(changedBits | 1) instead, so changedBits 4 becomes W(5).
        int i = ((Integer) changed).intValue();
        // every variant draws the same icon
        switch (variant) {
            case 0:
                i = changedBits;
                i = R.e_2.W(i | 1);
                CategoryIcons.CategoryIcon(size, i, (R.q_2) composer, modifier, label);
                break;
            case 1:
                i = changedBits;
                i = R.e_2.W(i | 1);
                CategoryIcons.CategoryIcon(size, i, (R.q_2) composer, modifier, label);
                break;
            default:
                i = changedBits;
                i = R.e_2.W(i | 1);
                CategoryIcons.CategoryIcon(size, i, (R.q_2) composer, modifier, label);
                break;
        }
        return H4.E_2.a;
    }
}
