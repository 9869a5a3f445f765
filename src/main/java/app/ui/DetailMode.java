package app.ui;

/**
 * The routes a deep link, a push tap or a button can open; label is the route string. X5 applies a route by
 * ordinal, so the order of the constants is fixed.
 */
public enum DetailMode {
    WHISPER("whisper"),
    INTERACT("interact"),
    QUIZ("quiz"),
    CAPSULE("capsule"),
    BUCKET("bucket"),
    SAVINGS("savings"),
    SCHEDULE("schedule"),
    PERIOD("period"),
    DIARY("diary"),
    PHOTO("photo"),
    ANNIVERSARY("anniversary"),
    INVITE("invite");

    public static final P4.a_2 $ENTRIES = new P4.a_2<>(kotlin.enums.EnumEntriesKt.enumEntries(values()));

    public final String label;

    DetailMode(String label) {
        this.label = label;
    }

    /** The route whose label equals name exactly, or null. */
    public static DetailMode findByName(String name) {
        return EnumLookup.findByName(name);
    }
}
