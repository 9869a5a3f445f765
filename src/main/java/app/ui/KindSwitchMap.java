package app.ui;

/** Maps NavTab ordinals to 1-based switch labels (MEMBER 1 … FEEDBACK 7), as PageNavigationJob reads them. */
public abstract class KindSwitchMap {
    public static final int[] navTabOrdinals;

    static {
        int[] map = new int[NavTab.values().length];
        for (int i = 0; i < map.length; i++) map[i] = i + 1;
        navTabOrdinals = map;
    }
}
