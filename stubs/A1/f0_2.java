// Stand-in for the app's R8 outline class (…$$ExternalSyntheticOutline): shared concatenation, hash and increment steps.
package A1;

import androidx.compose.runtime.MutableIntState;

public final class f0_2 {
    // prefix + msg, msg = a + b + c; name is msg's parameter name (its null check can't fail here).
    public static String l(String a, String b, String c, String name, String prefix) {
        return prefix + (a + b + c);
    }

    public static void o(int delta, MutableIntState state) {
        state.setIntValue(state.getIntValue() + delta);
    }

    public static String i(String a, int b, String c) {
        return a + b + c;
    }

    public static int b(String s, int hash, int factor) {
        return (hash + s.hashCode()) * factor;
    }

    public static String h(int a, String b) {
        return a + b;
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    public static String k(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String v(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder m(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }
}
