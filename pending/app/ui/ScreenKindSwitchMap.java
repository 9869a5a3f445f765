package app.ui;

// Maps ScreenKind ordinals to the case labels used by switches on it.
public abstract class ScreenKindSwitchMap {
    public static final int[] screenKindOrdinals;

    static {
        int[] ordinals = new int[ScreenKind.values().length];
        // Only ordinal 0 gets case label 1. Every other ScreenKind ordinal stays 0.
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        screenKindOrdinals = ordinals;
    }
}
