/*
 * Returns the first DetailMode, in entry order, whose label equals the given name, or null when
 * the entries run out without a match.
 */
package app.ui;

public final class EnumLookup {
    public static DetailMode findByName(String name) {
        P4.a_2 entries = DetailMode.$ENTRIES;
        entries.getClass();
        H4.s_2 iterator = new H4.s_2(4, entries);
        while (true) {
            Object entry;
            if (iterator.hasNext()) {
                entry = iterator.next();
                // A mismatch loops to the next entry and the first match ends the scan, so
                // duplicate labels resolve to the earliest entry.
                if (!((DetailMode) entry).label.equals(name)) {
                    continue;
                }
            } else {
                entry = null;
            }
            return (DetailMode) entry;
        }
    }
}
