/*
 * Maps a stored string to an AlertSound and also exposes the four sounds as constants.
 */
package com.lordalor.app.data;

public final class CodeLookup {
    public static final AlertSound CHIME = AlertSound.CHIME;
    public static final AlertSound NOTIFY = AlertSound.NOTIFY;
    public static final AlertSound WANT_YOU = AlertSound.WANT_YOU;
    public static final AlertSound LOVE_YOU = AlertSound.LOVE_YOU;
    // Unknown values fall back to CHIME.
    public static AlertSound fromName(String str) {
        Object obj;
        boolean matches;
        // Scans AlertSound.entries in order and stops at the first entry whose value equals str; a
        // null or unmatched str leaves obj null, which yields CHIME.
        H4.s_2 it = new H4.s_2(4, AlertSound.entries);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            matches = ((AlertSound) obj).value.equals(str);
            if (matches) {
                break;
            }
        }
        AlertSound found = (AlertSound) obj;
        return found == null ? AlertSound.CHIME : found;
    }
}
