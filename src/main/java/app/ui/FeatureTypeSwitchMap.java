/*
 * Lookup table from FeatureType ordinals to the case numbers 1 through 13 used by
 * TrackModuleTypeCoroutine. Its length follows FeatureType.values(), and each ordinal k from 0 to
 * 12 maps to k + 1. A slot left at 0 matches none of the listed cases there, so it reaches the
 * default branch, which throws.
 */
package app.ui;

public abstract class FeatureTypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$FeatureType;

    static {
        int[] is = new int[FeatureType.values().length];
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
        try {
            is[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$FeatureType = is;
    }
}
