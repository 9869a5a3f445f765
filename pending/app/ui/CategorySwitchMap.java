/*
 * Lookup table from Category ordinals to the case numbers used by switch statements on Category.
 * The array length comes from Category.values(), each ordinal k from 0 to 6 maps to k + 1, and any
 * later slot keeps 0.
 */
package app.ui;

public abstract class CategorySwitchMap {
    public static final int[] $SwitchMap$app$ui$Category;

    static {
        int[] is = new int[Category.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$Category = is;
    }
}
