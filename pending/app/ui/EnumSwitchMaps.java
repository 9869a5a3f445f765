/*
 * Builds ordinal-to-case tables in a static initializer, one each for DisplayMode, LayoutMode and
 * RecordCategory, each sized by the number of constants its values() returns. Every filled slot
 * holds its ordinal plus one, and slots that are not set stay 0.
 */
package app.ui;

import com.lordalor.app.data.RecordCategory;

/**
 * Ordinal lookup tables for switches over enums.
 */
public abstract class EnumSwitchMaps {
    /**
     * Indexed by DisplayMode ordinal: ordinal 0 gives 1 and ordinal 1 gives 2.
     */
    public static final int[] $SwitchMap$app$ui$DisplayMode;

    static {
        int[] displayModes = new int[DisplayMode.values().length];
        try {
            displayModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$DisplayMode = displayModes;
        int[] layoutModes = new int[LayoutMode.values().length];
        try {
            layoutModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The RecordCategory table maps ordinals 0 through 8 to cases 1 through 9.
        int[] categories = new int[RecordCategory.values().length];
        try {
            categories[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categories[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categories[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categories[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categories[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categories[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            categories[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            categories[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            categories[8] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
