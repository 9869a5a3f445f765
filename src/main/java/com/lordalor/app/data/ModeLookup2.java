/*
 * Maps a stored string to an AlarmTarget by comparing it with each entry's value.
 */
package com.lordalor.app.data;

public final class ModeLookup2 {
    // Unknown values fall back to BOTH.
    public static AlarmTarget fromName(String str) {
        Object obj;
        boolean matches;
        // The first match in entries order wins; a null or unmatched string ends the scan with obj
        // null, which becomes BOTH.
        H4.s_2 it = new H4.s_2(4, AlarmTarget.entries);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            matches = ((AlarmTarget) obj).value.equals(str);
            if (matches) {
                break;
            }
        }
        AlarmTarget found = (AlarmTarget) obj;
        return found == null ? AlarmTarget.BOTH : found;
    }
}
