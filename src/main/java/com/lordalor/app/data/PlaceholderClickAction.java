/*
 * Maps a stored string to an AlarmCategory by comparing it with each entry's value.
 */
package com.lordalor.app.data;

public final class PlaceholderClickAction {
    // Unknown values fall back to OTHER.
    public static AlarmCategory fromName(String str) {
        Object obj;
        boolean matches;
        // The first match in entries order wins; a null or unmatched string ends the scan with obj
        // null, which then becomes OTHER.
        H4.s_2 it = new H4.s_2(4, AlarmCategory.entries);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            matches = ((AlarmCategory) obj).value.equals(str);
            if (matches) {
                break;
            }
        }
        AlarmCategory found = (AlarmCategory) obj;
        return found == null ? AlarmCategory.OTHER : found;
    }
}
