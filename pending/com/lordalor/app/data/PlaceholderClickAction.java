package com.lordalor.app.data;

public final class PlaceholderClickAction {
    // Unknown values fall back to OTHER.
    public static OpenAboutLambda fromName(String str) {
        Object obj;
        boolean matches;
        // Linear scan where the first entry whose value equals str wins. A null str matches
        // nothing and also yields OTHER.
        H4.s_2 it = new H4.s_2(4, OpenAboutLambda.entries);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            matches = ((OpenAboutLambda) obj).value.equals(str);
            if (matches) {
                break;
            }
        }
        OpenAboutLambda found = (OpenAboutLambda) obj;
        return found == null ? OpenAboutLambda.OTHER : found;
    }
}
